// Auto-configuration of the MAS SMS gateway stand-in: starts it on loopback when mas.stub.port is set.
package cn.belrilia.stubs.mas;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * 配置了 mas.stub.port 时在 127.0.0.1 启动短信网关替身；应用的 mas.url 应指向
 * http://127.0.0.1:{mas.stub.port}/sms/norsubmit。
 */
@AutoConfiguration
@ConditionalOnProperty(prefix = "mas.stub", name = "port")
@EnableConfigurationProperties(MasStubProperties.class)
public class MasStubAutoConfiguration {

    @Bean(initMethod = "start", destroyMethod = "stop")
    public MasGatewayStub masGatewayStub(MasStubProperties properties) {
        return new MasGatewayStub(properties);
    }
}
