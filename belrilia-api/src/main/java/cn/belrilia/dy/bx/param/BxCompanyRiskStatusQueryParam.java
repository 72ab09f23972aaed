/*
 * Carries paging plus a list of company ids and an optional risk flag for company risk-status
 * queries, with Lombok generating the accessors.
 */
package cn.belrilia.dy.bx.param;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

import jakarta.validation.constraints.NotEmpty;

/**
 * 企业风险状态查询param
 *
 */
@Data
public class BxCompanyRiskStatusQueryParam implements Serializable {

    @ApiModelProperty(value ="页码", required = true, example = "1", notes = "默认1")
    private int page = 1;

    @ApiModelProperty(value = "每页几条记录", required = true, example = "1000", notes = "默认1000")
    private int rows = 1000;

    /**
     * When bean validation runs, a null or empty list is rejected with the given message.
     */
    @ApiModelProperty(value = "企业id")
    @NotEmpty(message = "企业id不能为空")
    private List<Long> cidList;

    @ApiModelProperty(value = "是否存在风险")
    private Boolean haveRisk;
}
