/*
 * Issues a signed JWT to a client that proves itself with an appId and appSecret pair. The client
 * record comes from IApiService and the issuer and signing secret come from JwtProperties.
 */
package cn.belrilia.dy.dy.controller.api;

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

@RestController
@RequestMapping("/api")
@RequiredArgsConstructor
@Validated
public class ApiController extends ControllerSupport {

    private final IApiService apiService;
    private final JwtProperties jwtProperties;

    @PostMapping("getToken")
    public ResponseData<String> getToken(@Validated @RequestBody AppKeyParam param) {

        // An unknown appId stops here before any secret comparison.
        ClientVo client = apiService.getClient(param.getAppId());
        if(client == null)
            return ResponseData.fail("appId不存在！");

        // Objects.equals compares without throwing when the stored secret is null.
        if(!Objects.equals(client.getAppSecret(), param.getAppSecret()))
            return ResponseData.fail("appSecret错误！");

        // Token is valid for one day
        String token = JWT.create()
                .withIssuer(jwtProperties.getIssuer())
                .withExpiresAt(DateUtils.addDays(new Date(), 1))
                .withClaim("appId", param.getAppId())
                .sign(Algorithm.HMAC256(jwtProperties.getTokenSecret()));

        // The token is signed with HMAC-SHA256 using tokenSecret, so whatever verifies it needs
        // the same secret; it carries the issuer, a one-day expiry and the appId claim, and is
        // returned as data with the success state name as the message.
        return ResponseData.success(ResponseStateEnum.success.getName(), token);

    }

}
