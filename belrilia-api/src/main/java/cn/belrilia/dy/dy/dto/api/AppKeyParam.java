/*
 * Carries the application id and secret that a client sends to obtain an access token; if either
 * is blank, bean validation rejects the request.
 */
package cn.belrilia.dy.dy.dto.api;

import io.swagger.annotations.ApiModelProperty;
import jakarta.validation.constraints.NotBlank;
import lombok.Data;

import java.io.Serializable;

/**
 * 接口---取得令牌参数
 */
@Data
public class AppKeyParam implements Serializable {

    @ApiModelProperty(value = "应用id", required = true)
    @NotBlank(message = "appId不能为空")
    private String appId;

    @ApiModelProperty(value = "应用密钥", required = true)
    @NotBlank(message = "appSecret不能为空")
    private String appSecret;
}
