// Datacentre API type: the source system of a company change clue.
package cn.belrilia.modules.datacentre.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 企业信息变更线索来源。
 */
@Getter
@AllArgsConstructor
public enum StopDataSourceEnums {

    WSJDXG(1); // 卫生监督协管

    private final Integer code;
}
