/*
 * Boots the Spring application, scanning components under cn.belrilia.dy, binding
 * configuration-property classes, enabling caching, and registering Dubbo services found in both
 * the dy.dy and dy.bx packages.
 */
package cn.belrilia.dy.dy;

import org.apache.dubbo.config.spring.context.annotation.EnableDubbo;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationPropertiesScan;
import org.springframework.cache.annotation.EnableCaching;

@SpringBootApplication(scanBasePackages = "cn.belrilia.dy")
@ConfigurationPropertiesScan
@EnableCaching
@EnableDubbo(scanBasePackages = {"cn.belrilia.dy.dy", "cn.belrilia.dy.bx"})
public class DyApplication {
    // Entry point that hands the command-line arguments to Spring Boot.
    public static void main(String[] args) {
        SpringApplication.run(DyApplication.class, args);
    }
}
