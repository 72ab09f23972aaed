/*
 * Binds the jwt-prefixed issuer, token secret and token name, which the API interceptor receives.
 */
package cn.belrilia.dy.dy.bootstrap.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "jwt")
public class JwtProperties {
    private String issuer;
    private String tokenSecret;
    private String tokenName;
}
