// Stand-in API type of the health supervise service: a company's risk status, keyed by its Dongyang data source id.
package cn.belrilia.modules.health.pojo;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 企业风险状态；各项风险 true 有风险、false 无风险，推送时间为 null 说明从未推送过该项风险
 */
@Data
public class CompanyRiskStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 东阳数据来源id */
    private String dataSourceId;

    /** 企业id */
    private Long cid;

    /** 企业名称 */
    private String name;

    /** 企业信用代码 */
    private String unifiedSocialCc;

    /** 推送时间 */
    private Date findTime;

    /** 申报有无风险 */
    private Boolean declareRisk;

    private Date declareRiskPushTime;

    /** 体检有无风险 */
    private Boolean physicalExaminationRisk;

    private Date physicalExaminationRiskPushTime;

    /** 检测有无风险 */
    private Boolean checkRisk;

    private Date checkRiskPushTime;

    /** 培训有无风险 */
    private Boolean trainingRisk;

    private Date trainingRiskPushTime;

    /** 三同时有无风险 */
    private Boolean threeSimultaneousRisk;

    private Date threeSimultaneousRiskPushTime;

    /** 个人防护用品有无风险 */
    private Boolean protectEquipRisk;

    private Date protectEquipRiskPushTime;

    /** 现场示警标识有无风险 */
    private Boolean warnSignManageRisk;

    private Date warnSignManageRiskPushTime;

    /** 职业卫生档案有无风险 */
    private Boolean healthManageFilesRisk;

    private Date healthManageFilesRiskPushTime;
}
