// Settings of the MAS SMS gateway stand-in (prefix mas.stub): its port and the account it accepts.
package cn.belrilia.stubs.mas;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The gateway checks each message against these values, not against the app's mas.* settings,
 * so the two can disagree.
 */
@Data
@ConfigurationProperties(prefix = "mas.stub")
public class MasStubProperties {

    /** Port on 127.0.0.1; the gateway starts only when it is set. */
    private Integer port;

    private String ecName;

    private String apId;

    private String secretKey;

    private String sign;

    /** Extension code; empty when none. */
    private String addSerial = "";
}
