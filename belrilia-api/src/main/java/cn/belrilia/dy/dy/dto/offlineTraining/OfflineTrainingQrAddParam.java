package cn.belrilia.dy.dy.dto.offlineTraining;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 二维码报名新增时的参数DTO
 */
@Data
@Accessors(chain = true)
public class OfflineTrainingQrAddParam implements Serializable {

    /**
     * 培训项目ID
     */
    @NotNull(message = "培训项目ID不能为空")
    private Long trainProjId;

    /**
     * 人员姓名
     */
    @NotBlank(message = "人员姓名不能为空")
    private String name;

    /**
     * 身份证
     */
    @NotBlank(message = "身份证不能为空")
    private String idCard;

    /**
     * 手机号
     */
    private String tel;

    /**
     * 企业ID
     */
    @NotNull(message = "企业ID不能为空")
    private Long cid;

    /**
     * 企业名称
     */
    private String companyName;

    /**
     * 培训人员类型，多个用英文逗号分隔（CertificateStaffNameTypeEnum 的id）
     */
    @NotBlank(message = "培训人员类型不能为空")
    private String trainPersonnelType;

}
