package cn.belrilia.dy.bx.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 已完成巡查查询param
 */
@Data
public class BxPatrolQueryParam implements Serializable {

    @ApiModelProperty(value = "页码", required = true, example = "1", notes = "默认1")
    private int page = 1;

    /**
     * The maximum of 1000 in the notes is not enforced by any annotation in this class.
     */
    @ApiModelProperty(value = "每页几条记录", required = true, example = "1000", notes = "默认1000，最多1000")
    private int rows = 1000;

    /**
     * The controller fills in the current year when it is missing.
     */
    @ApiModelProperty(value = "巡查年份", example = "2025", notes = "默认当年")
    private Integer year;

    @ApiModelProperty(value = "行政区划id")
    private Long searchAreaId;

    /**
     * Filled by the controller from searchAreaId, never by the client.
     */
    @ApiModelProperty(hidden = true)
    private Byte searchAreaLevel;
}
