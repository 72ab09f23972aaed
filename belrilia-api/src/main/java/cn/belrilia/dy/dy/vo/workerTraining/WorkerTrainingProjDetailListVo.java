package cn.belrilia.dy.dy.vo.workerTraining;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 培训项目详情：项目的每条签到记录
 */
@Data
public class WorkerTrainingProjDetailListVo implements Serializable {

    /**
     * 签到记录id; the staff-project link, whose ids the staff delete takes.
     */
    private Long id;

    /**
     * 培训项目id
     */
    private Long trainProjId;

    /**
     * 培训人员id
     */
    private Long trainStaffId;

    /**
     * 人员姓名
     */
    private String name;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 手机号
     */
    private String tel;

    /**
     * 签到时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime signInTime;
}
