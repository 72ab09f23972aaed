// Platform API type: the regional deployment a system runs for, with the area it covers.
package cn.belrilia.modules.sys.enumd;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 系统部署来源，areaId 为该部署覆盖的行政区划。
 */
@Getter
@AllArgsConstructor
public enum SystemDeploymentSourceEnum {

    DONG_YANG(1, 330783000000L); // 东阳

    private final Integer code;

    private final Long areaId;

    /**
     * 按编码取枚举，未知编码返回 null。
     */
    public static SystemDeploymentSourceEnum getByCode(Integer code) {
        for (SystemDeploymentSourceEnum e : values()) {
            if (e.code.equals(code)) {
                return e;
            }
        }
        return null;
    }
}
