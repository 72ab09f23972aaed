// Datacentre API type: the kind of change a company change clue proposes.
package cn.belrilia.modules.datacentre.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 企业信息变更类型。
 */
@Getter
@AllArgsConstructor
public enum StopTypeEnums {

    CLOSE(1, "注销"),
    CHANGECROSS(2, "跨市变更"),
    CHANGEWITHIN(3, "市内跨区县变更"),
    CHANGEDISTRICTWITHIN(4, "区县内变更"),
    NORMAL(5, "恢复正常");

    private final Integer code;

    private final String name;

    /**
     * 按类型码取名称，未知类型码返回 null。
     */
    public static String getNameByCode(Integer code) {
        for (StopTypeEnums e : values()) {
            if (e.code.equals(code)) {
                return e.name;
            }
        }
        return null;
    }
}
