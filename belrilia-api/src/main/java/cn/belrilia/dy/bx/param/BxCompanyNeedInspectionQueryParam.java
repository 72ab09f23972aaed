/*
 * Holds paging and an optional company filter for listing companies that are due for patrol but
 * not yet patrolled; page and rows fall back to 1 and 1000 when the client omits them.
 */
package cn.belrilia.dy.bx.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 需要巡查但未巡查企业查询param
 */
@Data
public class BxCompanyNeedInspectionQueryParam implements Serializable {

    @ApiModelProperty(value = "页码", required = true, example = "1", notes = "默认1")
    private int page = 1;

    @ApiModelProperty(value = "每页几条记录", required = true, example = "1000", notes = "默认1000，最多1000")
    private int rows = 1000;

    /**
     * Null or empty leaves the companies unfiltered.
     */
    @ApiModelProperty(value = "企业id", notes = "为空时不限企业")
    private List<Long> cidList;
}
