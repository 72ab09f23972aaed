/*
 * Describes one company that must be patrolled but has not been, with its card level, last patrol
 * time and deadline; overdue tells whether the deadline has already passed or is only close.
 */
package cn.belrilia.dy.bx.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 需要巡查但未巡查的企业vo
 */
@Data
public class BxCompanyBxNeedInspectionVo implements Serializable {

    @ApiModelProperty("企业id")
    private Long cid;

    @ApiModelProperty("企业名称")
    private String name;

    @ApiModelProperty("企业信用代码")
    private String unifiedSocialCc;

    @ApiModelProperty("所在地区")
    private Long areaId;

    /**
     * Red ranks before yellow in the list.
     */
    @ApiModelProperty(value = "红黄牌等级", notes = "1红牌2黄牌")
    private Integer cardLevel;

    @ApiModelProperty(value = "是否逾期", notes = "true逾期false临期")
    private Boolean overdue;

    /**
     * A null here means the company has never been patrolled, not that the data is missing.
     */
    @ApiModelProperty(value = "上次巡查时间", notes = "NULL说明从未巡查")
    private Date lastPatrolTime;

    @ApiModelProperty("应巡查截止日期")
    private Date deadline;
}
