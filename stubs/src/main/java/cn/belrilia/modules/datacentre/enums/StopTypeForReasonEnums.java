// Datacentre API type: the reason given for a CLOSE change clue.
package cn.belrilia.modules.datacentre.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 注销原因类型。
 */
@Getter
@AllArgsConstructor
public enum StopTypeForReasonEnums {

    ONE(1), // 已注销或吊销
    TWO(2), // 重复企业
    THREE(3), // 已停产关闭
    FOUR(4); // 其他

    private final Integer code;
}
