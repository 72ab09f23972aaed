package cn.belrilia.dy.bx.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 保险企业客户企业信息查询param
 */
@Data
public class BxCompanyQueryParam implements Serializable {

    /**
     * page carries no validation annotation, so zero or a negative page number is not rejected
     * here.
     */
    @ApiModelProperty(value = "页码", required = true, example = "1", notes = "默认1")
    private int page = 1;

    /**
     * The cap of 1000 is stated only in the notes; nothing in this class enforces it.
     */
    @ApiModelProperty(value = "每页几条记录", required = true, example = "1000", notes = "默认1000，最多1000")
    private int rows = 1000;

    /**
     * Begin and end time bound the company's update time; either may be left out.
     */
    @ApiModelProperty(value = "开始时间", example = "2025-01-01")
    private Date beginTime;

    @ApiModelProperty(value = "结束时间", example = "2025-12-10")
    private Date endTime;

    @ApiModelProperty(value = "行政区划id")
    private Long searchAreaId;

    /**
     * Filled by the controller from searchAreaId, never by the client.
     */
    @ApiModelProperty(hidden = true)
    private Byte searchAreaLevel;
}
