/*
 * Names one company and one year for asking that company's patrol status; a null in either field
 * fails bean validation with its attached message.
 */
package cn.belrilia.dy.bx.param;

import io.swagger.annotations.ApiModelProperty;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

import java.io.Serializable;

/**
 * 企业某年巡查状态查询param
 */
@Data
public class BxPatrolStatusQueryParam implements Serializable {

    @ApiModelProperty(value = "企业id", required = true)
    @NotNull(message = "企业id不能为空")
    private Long cid;

    @ApiModelProperty(value = "巡查年份", required = true, example = "2025")
    @NotNull(message = "年份不能为空")
    private Integer year;
}
