package cn.belrilia.dy.dy.vo.workerTraining;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * 现场培训-人员列表：每人一行，附其最近一次培训的项目与企业
 */
@Data
public class WorkerTrainingStaffListVo implements Serializable {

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
     * 性别; filled by the service from idCard: 1 male, 0 female.
     */
    private Integer gender;

    /**
     * 年龄; filled by the service from idCard.
     */
    private Integer age;

    /**
     * 培训项目id
     */
    private Long trainProjId;

    /**
     * 培训开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate trainBeginDate;

    /**
     * 企业ID
     */
    private Long cid;

    /**
     * 企业名称
     */
    private String companyName;
}
