// Auto-configuration of the stubs jar: object storage, data encryption key, and export of the stand-in Dubbo services.
package cn.belrilia.stubs;

import cn.belrilia.encrypt.spring.utils.SpringEncryptUtils;
import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.framework.oss.config.properties.OssClientProperties;
import org.apache.dubbo.config.spring.context.annotation.DubboComponentScan;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;

/**
 * stubs 的自动配置：本地对象存储（配置前缀 oss）、数据加密密钥（encrypt.key），
 * 并导出 cn.belrilia.stubs 下各替身的 @DubboService。
 */
@AutoConfiguration
@EnableConfigurationProperties(OssClientProperties.class)
@DubboComponentScan("cn.belrilia.stubs")
public class StubsAutoConfiguration {

    @Bean
    public OssClientBean ossClientBean(OssClientProperties ossClientProperties, Environment environment) {
        return new OssClientBean(ossClientProperties, environment);
    }

    /**
     * 启动时读取 encrypt.key 设定 SpringEncryptUtils 的密钥；未配置时启动失败
     */
    @Bean
    public SpringEncryptUtils springEncryptUtils(@Value("${encrypt.key}") String key) {
        return new SpringEncryptUtils(key);
    }
}
