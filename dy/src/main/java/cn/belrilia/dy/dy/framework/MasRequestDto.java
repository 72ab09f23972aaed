/*
 * Carries the fields of an outgoing message request; Lombok generates accessors, and its setters
 * return the object so calls can chain.
 */
package cn.belrilia.dy.dy.framework;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class MasRequestDto {
    private String ecName;
    private String apId;
    private String secretKey;
    private String sign;
    private String addSerial;
    private String mac;
    private String mobiles;
    private String content;
}
