// Stand-in for the framework's servlet helpers: write a JSON body, find the client address.
package cn.belrilia.framework.core.utils;

import cn.hutool.core.util.StrUtil;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Servlet 工具
 */
public final class ServletUtils {

    private static final String[] IP_HEADERS = {
            "X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP", "HTTP_CLIENT_IP", "HTTP_X_FORWARDED_FOR"
    };

    private ServletUtils() {
    }

    /**
     * 把 JSON 字符串写入响应（状态 200，UTF-8）
     */
    public static void renderString(HttpServletResponse response, String string) {
        try {
            response.setStatus(HttpServletResponse.SC_OK);
            response.setContentType("application/json");
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.getWriter().print(string);
            response.getWriter().flush();
        } catch (IOException e) {
            throw new IllegalStateException("写入响应失败", e);
        }
    }

    /**
     * 客户端 IP：先看代理头（取第一个非 unknown 的地址），再取连接的远端地址
     */
    public static String getClientIP(HttpServletRequest request) {
        for (String header : IP_HEADERS) {
            String value = request.getHeader(header);
            if (StrUtil.isBlank(value)) {
                continue;
            }
            for (String ip : StrUtil.split(value, ',')) {
                String trimmed = StrUtil.trim(ip);
                if (StrUtil.isNotBlank(trimmed) && !"unknown".equalsIgnoreCase(trimmed)) {
                    return trimmed;
                }
            }
        }
        return request.getRemoteAddr();
    }
}
