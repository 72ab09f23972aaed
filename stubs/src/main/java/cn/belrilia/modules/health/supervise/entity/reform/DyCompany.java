// Stand-in API type of the health supervise service: a company row of the big-data-center list.
package cn.belrilia.modules.health.supervise.entity.reform;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 大数据中心-企业信息
 */
@Data
public class DyCompany implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /** 企业id */
    private Long cid;

    /** 东阳数据来源id */
    private String dataSourceId;

    /** 企业名称 */
    private String name;

    /** 统一社会信用代码 */
    private String unifiedSocialCc;

    /** 所在地区id */
    private Long areaId;

    /** 所在地区名称 */
    private String areaName;

    /** 经营地址 */
    private String workAddress;

    /** 法定代表人 */
    private String legalName;

    /** 主要负责人 */
    private String mainLeaderName;

    /** 主要负责人电话 */
    private String mainLeaderTel;

    private Date createDate;

    private Date updateDate;
}
