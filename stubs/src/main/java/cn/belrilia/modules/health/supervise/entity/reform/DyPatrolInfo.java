// Stand-in API type of the health supervise service: a single patrol row of the big-data-center list.
package cn.belrilia.modules.health.supervise.entity.reform;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 大数据中心-巡查信息
 */
@Data
public class DyPatrolInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /** 巡查来源id */
    private String patrolSourceId;

    /** 企业id */
    private Long cid;

    /** 企业名称 */
    private String companyName;

    /** 巡查人 */
    private String patrolPeople;

    /** 巡查时间 */
    private Date patrolTime;

    /** 巡查情况 */
    private String patrolResult;

    /** 问题描述 */
    private String problemDesc;

    private Date createDate;

    private Date updateDate;
}
