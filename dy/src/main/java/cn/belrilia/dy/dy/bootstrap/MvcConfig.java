/*
 * Customises Spring MVC: it serves the favicon from the classpath and uploaded files from a local
 * directory named in the storage client settings, and routes API paths through an interceptor
 * built from the JWT settings and the shared ObjectMapper.
 */
package cn.belrilia.dy.dy.bootstrap;

import cn.belrilia.dy.dy.bootstrap.properties.JwtProperties;
import cn.belrilia.dy.dy.framework.handler.ApiHandlerInterceptor;
import cn.belrilia.framework.oss.config.properties.OssClientProperties;

import com.fasterxml.jackson.databind.ObjectMapper;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Slf4j
@RequiredArgsConstructor
@Configuration
public class MvcConfig implements WebMvcConfigurer {

    private final OssClientProperties ossClientProperties;
    private final JwtProperties jwtProperties;
    private final ObjectMapper objectMapper;

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        // The cache period is in seconds, so browsers may reuse the icon for one hour, and
        // resourceChain(true) caches resolved resource lookups.
        registry.addResourceHandler("/favicon.ico")
                .addResourceLocations("classpath:/static/")
                .setCachePeriod(3600) // 可选：设置浏览器缓存时间
                .resourceChain(true);
        // The location is built by plain string concatenation, so the configured local path must
        // end with a separator; for example "/data/" yields "file:/data/upload/".
        registry.addResourceHandler("/upload/**")
                .addResourceLocations("file:" + ossClientProperties.getLocal() + "upload/");
    }

    /**
     * 添加拦截器
     *
     * @param registry 拦截器注册表
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The two getToken paths are excluded, so requests for them skip the interceptor while
        // every other path under these three prefixes goes through it.
        String[] addPathPatterns = {"/api/**", "/bx/api/**", "/encrypt/**"};
        String[] excludePathPatterns = {"/api/getToken", "/bx/api/getToken"};
        registry.addInterceptor(new ApiHandlerInterceptor(jwtProperties, objectMapper))
                .addPathPatterns(addPathPatterns)
                .excludePathPatterns(excludePathPatterns);
    }
}
