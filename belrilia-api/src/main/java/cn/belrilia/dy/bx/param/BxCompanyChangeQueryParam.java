/*
 * Carries the pusher's clue id for looking up the status of a pushed company-change clue; a blank
 * id fails bean validation.
 */
package cn.belrilia.dy.bx.param;

import io.swagger.annotations.ApiModelProperty;
import jakarta.validation.constraints.NotBlank;
import lombok.Data;

import java.io.Serializable;

/**
 * 企业信息变更线索状态查询param
 */
@Data
public class BxCompanyChangeQueryParam implements Serializable {

    @ApiModelProperty(value = "推送方线索id", required = true)
    @NotBlank(message = "sourceId不能为空")
    private String sourceId;
}
