// Stand-in for the framework's response states: the code and Chinese name each API answer carries.
package cn.belrilia.framework.core.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 接口响应状态
 */
@Getter
@AllArgsConstructor
public enum ResponseStateEnum {
    success(200, "成功"),
    fail(500, "失败"),
    UNAUTHORIZED(401, "未授权，请求头中缺少令牌"),
    INVALID_TOKEN(402, "令牌无效或已过期");

    private final Integer value;
    private final String name;
}
