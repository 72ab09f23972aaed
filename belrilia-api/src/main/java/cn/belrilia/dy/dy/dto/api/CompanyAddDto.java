package cn.belrilia.dy.dy.dto.api;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

/**
 * 添加企业接口---参数
 */
@Data
public class CompanyAddDto {

    /**
     * 数据来源ID
     */
    @NotBlank(message = "数据来源ID不能为空")
    private String dataSourceId;

    /**
     * 企业名称
     */
    @NotBlank(message = "企业名称不能为空")
    private String name;

    /**
     * 统一社会信用代码
     */
    @NotBlank(message = "统一社会信用代码不能为空")
    private String unifiedSocialCc;

    /**
     * 详细地址 区域ID
     */
    @NotNull(message = "区域id不能为空")
    private Long detailAreaId;

    /**
     * 营业状态
     */
    @NotNull(message = "营业状态不能为空")
    private Byte businessState;

    /**
     * 行业分类
     */
    private Long industryCategory;

    /**
     * 企业法定代表人名称
     */
    private String legalName;

    /**
     * 企业法定代表人电话
     */
    private String legalTel;

    /**
     * 企业职业卫生管理联系人名称
     */
    @NotBlank(message = "职业卫生管理联系人不能为空")
    private String occManagerName;

    /**
     * 企业职业卫生管理人电话
     */
    @NotBlank(message = "职业卫生管理联系人电话不能为空")
    private String occManagerTel;

    /**
     * 企业主要负责人
     */
    private String mainLeaderName;

    /**
     * 企业主要负责人电话
     */
    private String mainLeaderTel;
}
