package cn.belrilia.dy.dy.framework.handler;

import cn.belrilia.dy.dy.bootstrap.properties.JwtProperties;

import com.auth0.jwt.JWT;
import com.auth0.jwt.RegisteredClaims;
import com.auth0.jwt.algorithms.Algorithm;

import org.springframework.stereotype.Component;

/**
 * Checks the tokens that ApiController and ApiBxController give out: HMAC256 signed with the
 * token secret, carrying the configured issuer and an expiry that has not passed.
 */
@Component
public class ApiJwtUtil {

    /**
     * The configured jwt.issuer, set when Spring creates this bean, before any request is served.
     */
    private static volatile String issuer;

    /**
     * verify is static but reads the issuer that this constructor sets. It therefore checks the
     * configured issuer only after Spring has created this bean.
     */
    public ApiJwtUtil(JwtProperties jwtProperties) {
        ApiJwtUtil.issuer = jwtProperties.getIssuer();
    }

    /**
     * 校验令牌
     *
     * @param token  请求头中的令牌
     * @param secret 签名密钥
     * @return true only for a well-formed token signed with the secret, issued by the configured
     * issuer and carrying an expiry that has not passed. Anything else gives false, never an exception.
     */
    public static boolean verify(String token, String secret) {
        try {
            JWT.require(Algorithm.HMAC256(secret)).withIssuer(issuer).withClaimPresence(RegisteredClaims.EXPIRES_AT)
                    .build().verify(token);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
