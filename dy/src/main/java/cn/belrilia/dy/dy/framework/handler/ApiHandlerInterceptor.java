/*
 * Blocks API requests that lack a valid token. The header to read comes from the JWT settings, and
 * the token is checked against the configured secret. On either failure a JSON error body is
 * written and false stops the handler chain. Both failures share one rendering helper, so clients
 * get the same body shape with different state codes.
 */
package cn.belrilia.dy.dy.framework.handler;

import cn.belrilia.dy.dy.bootstrap.properties.JwtProperties;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.framework.core.utils.ServletUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerInterceptor;

@Configuration
public class ApiHandlerInterceptor implements HandlerInterceptor {

    private final JwtProperties jwtProperties;

    private final ObjectMapper objectMapper;

    public ApiHandlerInterceptor(JwtProperties jwtProperties, ObjectMapper objectMapper) {
        this.jwtProperties = jwtProperties;
        this.objectMapper = objectMapper;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // 请求头中的令牌
        String token = request.getHeader(jwtProperties.getTokenName());
        // Only an absent header counts as missing; an empty value goes on to verification.
        if (token == null) {
            returnErr(new ResponseData<>(ResponseStateEnum.UNAUTHORIZED.getValue(), ResponseStateEnum.UNAUTHORIZED.getName()), response);
            return false;
        }
        // A present token that fails verification gets INVALID_TOKEN rather than UNAUTHORIZED.
        if (!ApiJwtUtil.verify(token, jwtProperties.getTokenSecret())) {
            returnErr(new ResponseData<>(ResponseStateEnum.INVALID_TOKEN.getValue(), ResponseStateEnum.INVALID_TOKEN.getName()), response);
            return false;
        }
        return true;
    }

    /**
     * SneakyThrows lets the checked exception from JSON serialization escape without being
     * declared, so preHandle keeps the interface signature.
     */
    @SneakyThrows
    private void returnErr(ResponseData<Object> data, ServletResponse response) {
        ServletUtils.renderString((HttpServletResponse) response, objectMapper.writeValueAsString(data));
    }

}
