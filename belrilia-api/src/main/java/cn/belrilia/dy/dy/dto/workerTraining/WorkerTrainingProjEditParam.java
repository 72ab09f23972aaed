package cn.belrilia.dy.dy.dto.workerTraining;

import jakarta.validation.constraints.NotNull;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * 修改 培训项目 参数
 */
@Data
public class WorkerTrainingProjEditParam implements Serializable {

    /**
     * 登录用户id
     */
    private Long loginUserId;

    /**
     * 培训项目ID
     */
    @NotNull(message = "培训项目ID不能为空")
    private Long id;

    /**
     * 培训档案状态
     */
    @NotNull(message = "培训档案状态不能为空")
    private Byte trainProfileStatus;

    /**
     * 培训项目名称
     */
    private String trainProjName;

    /**
     * 培训机构id
     */
    private Long trainPublishUnitId;

    /**
     * 培训机构 名称
     */
    private String trainPublishUnit;

    /**
     * 培训开始时间
     */
    private LocalDate trainBeginDate;

    /**
     * 培训结束时间
     */
    private LocalDate trainEndDate;

    /**
     * 合同id
     */
    private Long cid;

    /**
     * 培训内容
     */
    private String trainContent;

}
