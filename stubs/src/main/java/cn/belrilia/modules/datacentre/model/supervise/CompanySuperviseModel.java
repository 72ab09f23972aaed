// Datacentre API type: a company with its supervise fields (table company, Dongyang link in company_dy).
package cn.belrilia.modules.datacentre.model.supervise;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 企业及其监管信息。
 */
@Data
public class CompanySuperviseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long cid;

    private String name;

    /**
     * 统一社会信用代码
     */
    private String unifiedSocialCc;

    /**
     * 所在地区id
     */
    private Long areaId;

    /**
     * 详细地址区域id
     */
    private Long areaDetailId;

    private String workAddress;

    /**
     * 经营状态，见 CompanyBusinessState
     */
    private Byte businessState;

    /**
     * 行业分类id
     */
    private Long industryCategory;

    private String legalName;

    private String legalTel;

    private String occManagerName;

    private String occManagerTel;

    private String mainLeaderName;

    private String mainLeaderTel;

    /**
     * 数据来源，见 CompanyDataSourceEnum
     */
    private Integer dataSource;

    /**
     * 数据来源中的id
     */
    private String dataSourceId;

    /**
     * 东阳数据源id（company_dy）
     */
    private String dataSourceDyId;

    /**
     * 隶属类型，见 CompanyBelongTypeEnum
     */
    private Byte belongType;

    /**
     * 监管单位（机构）id
     */
    private Long supervisionUnit;

    /**
     * 监管区域id
     */
    private Long supervisionAreaId;

    /**
     * 是否已分类
     */
    private Boolean isDec;

    private LocalDateTime createDate;

    private LocalDateTime updateDate;
}
