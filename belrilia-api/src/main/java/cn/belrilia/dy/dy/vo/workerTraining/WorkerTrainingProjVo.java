package cn.belrilia.dy.dy.vo.workerTraining;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * 培训项目返回类
 */
@Data
public class WorkerTrainingProjVo implements Serializable {
    /**
     * 主键id
     */
    private Long id;

    /**
     * 培训项目名称
     */
    private String trainProjName;

    /**
     * 培训组织单位
     */
    private Long trainPublishUnitId;

    /**
     * 发布单位
     */
    private String trainPublishUnit;

    /**
     * 开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate trainBeginDate;

    /**
     * 结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate trainEndDate;

    /**
     * 所属企业ID
     */
    private Long cid;

    /**
     * 企业名称
     */
    private String companyName;

    /**
     * 培训内容
     */
    private String trainContent;

    /**
     * 申报状态
     */
    private Byte trainProfileStatus;

}
