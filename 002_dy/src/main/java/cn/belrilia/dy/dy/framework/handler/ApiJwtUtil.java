package cn.belrilia.dy.dy.framework.handler;

import cn.belrilia.dy.dy.bootstrap.properties.JwtProperties;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Objects;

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

    public ApiJwtUtil(JwtProperties jwtProperties) {
        ApiJwtUtil.issuer = jwtProperties.getIssuer();
    }

    /**
     * 校验令牌
     *
     * @param token  请求头中的令牌
     * @param secret 签名密钥
     * @return true only for a well-formed, unexpired token signed with the secret and issued by the
     * configured issuer; without a configured issuer (no Spring context) any non-blank issuer is
     * accepted. Anything malformed gives false, never an exception.
     */
    public static boolean verify(String token, String secret) {
        if (token == null || token.isBlank() || secret == null || secret.isEmpty()) {
            return false;
        }
        try {
            // Checks the HS256 header, the signature and, when present, the expiry.
            DecodedJWT jwt = JWT.require(Algorithm.HMAC256(secret)).build().verify(token);
            // Every token given out carries an expiry, so one without is refused.
            if (jwt.getExpiresAt() == null) {
                return false;
            }
            String tokenIssuer = jwt.getIssuer();
            if (tokenIssuer == null || tokenIssuer.isBlank()) {
                return false;
            }
            String configured = issuer;
            return configured == null || Objects.equals(configured, tokenIssuer);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
