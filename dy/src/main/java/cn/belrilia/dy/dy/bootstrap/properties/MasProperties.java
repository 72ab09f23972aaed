/*
 * Holds settings bound from the mas prefix as plain strings, with Lombok-generated accessors and
 * no default values.
 */
package cn.belrilia.dy.dy.bootstrap.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "mas")
public class MasProperties {
    private String url;
    private String ecName;
    private String apId;
    private String secretKey;
    private String sign;
    private String addSerial;
}
