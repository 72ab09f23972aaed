// Datacentre API type: the status of a company change clue.
package cn.belrilia.modules.datacentre.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 企业信息变更线索状态。
 */
@Getter
@AllArgsConstructor
public enum StopStatusEnums {

    PENDING_CONFIRMATION(0, "待确认"),
    PROCESS(1, "处理中"),
    CONFIRMED(2, "已确认");

    private final Integer code;

    private final String name;

    /**
     * 按状态码取名称，未知状态码返回 null。
     */
    public static String getName(Integer code) {
        for (StopStatusEnums e : values()) {
            if (e.code.equals(code)) {
                return e.name;
            }
        }
        return null;
    }
}
