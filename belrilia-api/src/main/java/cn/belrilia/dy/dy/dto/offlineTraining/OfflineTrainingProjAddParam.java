/*
 * Holds the fields for adding an offline training project; only trainProfileStatus must be
 * non-null to pass validation, and the other fields may be absent.
 */
package cn.belrilia.dy.dy.dto.offlineTraining;

import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 线下培训增参数
 */
@Data
@Accessors(chain = true)
public class OfflineTrainingProjAddParam implements Serializable {
    private Long loginUserId;

    /**
     * A Byte, so the status must fit in -128 to 127.
     */
    @NotNull(message = "培训档案状态不能为空")
    private Byte trainProfileStatus;
    private String trainProjName; // 项目名称
    private String trainPublishUnit; // 发布单位
    /**
     * Neither date has a constraint, so either may be null.
     */
    private Date trainBeginDate; // 培训开始时间
    private Date trainEndDate; // 培训结束时间
    private String trainPersonnelType; // 人员类型
    private String trainContent; // 培训内容
    private Long trainAreaId; // 地区id
}
