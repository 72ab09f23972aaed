/*
 * Holds a company edit request; Jakarta Bean Validation rejects a null id, area or industry, and a
 * null, empty or whitespace-only name or credit code.
 */
package cn.belrilia.dy.dy.dto.offlineTraining;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 企业编辑参数
 */
@Data
@Accessors(chain = true)
public class OfflineTrainingCompanyEditParam implements Serializable {
    /**
     * Has no constraint, so validation passes when it is null.
     */
    private Long loginUserId;

    // to modify id
    @NotNull(message = "企业id不能为空")
    private Long id;

    @NotBlank(message = "企业名称不能为空")
    private String name;
    @NotBlank(message = "信用代码不能为空")
    private String unifiedSocialCc;
    @NotNull(message = "行政区划不能为空")
    private Long detailAreaId;
    @NotNull(message = "所属行业不能为空")
    private Long industryCategory;
}
