// Stand-in API type of the health supervise service: a company's yearly patrol summary of the big-data-center list.
package cn.belrilia.modules.health.supervise.entity.reform;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 大数据中心-企业巡查汇总（每企业每年一条）
 */
@Data
public class DyCompanyPatrol implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /** 企业id */
    private Long cid;

    /** 东阳数据来源id */
    private String dataSourceId;

    /** 企业名称 */
    private String companyName;

    /** 巡查年份 */
    private Integer patrolYear;

    /** 巡查次数 */
    private Integer patrolCount;

    /** 发现问题数 */
    private Integer problemCount;

    /** 最近巡查时间 */
    private Date lastPatrolTime;

    private Date createDate;

    private Date updateDate;
}
