package cn.belrilia.dy.dy.dto.offlineTraining;

import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 新增|编辑 线下培训项目实体对象DTO
 */
@Data
@Accessors(chain = true)
public class OfflineTrainingProjEditParam implements Serializable {

    /**
     * 当前登录的用户ID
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
     * 培训名称
     */
    private String trainProjName;

    /**
     * 培训发起单位
     */
    private String trainPublishUnit;

    /**
     * 培训开始日期
     */
    private Date trainBeginDate;

    /**
     * 培训结束日期
     */
    private Date trainEndDate;

    /**
     * 培训人员类型
     */
    private String trainPersonnelType;

    /**
     * 培训内容
     */
    private String trainContent;

    /**
     * 培训区域ID
     */
    private Long trainAreaId;
}
