/*
 * Issues JWT access tokens to API clients that present a registered appId with its matching
 * appSecret. The client is loaded by appId and the secret compared exactly. The returned token is
 * signed with HMAC-SHA256 using the configured secret and issuer, carries the appId as a claim,
 * and expires one day after it is issued.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.belrilia.dy.dy.bootstrap.properties.JwtProperties;
import cn.belrilia.dy.dy.dto.api.AppKeyParam;
import cn.belrilia.dy.dy.service.api.IApiService;
import cn.belrilia.dy.dy.vo.api.ClientVo;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.framework.web.core.ControllerSupport;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import java.util.Date;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.time.DateUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 取得api授权控制器
 * </p>
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/bx/api")
@Validated
public class ApiBxController extends ControllerSupport {
    private final IApiService apiService;
    private final JwtProperties jwtProperties;

    /**
     * 授权
     */
    @PostMapping("/getToken")
    public ResponseData<String> getToken(@Validated @RequestBody AppKeyParam param) {
        // An unknown appId and a wrong secret return different failure messages.
        ClientVo client = this.apiService.getClient(param.getAppId());
        if (client == null) {
            return ResponseData.fail("appId不存在！");
        }

        // Objects.equals compares the strings exactly and treats two nulls as equal.
        if (!Objects.equals(client.getAppSecret(), param.getAppSecret())) {
            return ResponseData.fail("appSecret错误！");
        }


        // Expiry is now plus one calendar day through DateUtils.addDays; a token issued at 10:00
        // expires at 10:00 the next day.
        final String token = JWT.create()
                .withIssuer(jwtProperties.getIssuer())
                .withExpiresAt(DateUtils.addDays(new Date(), 1))
                .withClaim("appId", param.getAppId())
                .sign(Algorithm.HMAC256(jwtProperties.getTokenSecret()));
        // The token is returned as the response data, with the success state's name as the
        // message.
        return ResponseData.success(ResponseStateEnum.success.getName(), token);
    }
}
