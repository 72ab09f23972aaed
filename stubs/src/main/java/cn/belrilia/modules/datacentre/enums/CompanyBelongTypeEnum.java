// Datacentre API type: which level of government a company belongs to (省属/市属/属地).
package cn.belrilia.modules.datacentre.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 企业隶属类型，value 存于 company.belong_type。
 */
@Getter
@AllArgsConstructor
public enum CompanyBelongTypeEnum {

    NO((byte) 0), // 属地
    SHENG((byte) 1), // 省属
    SHI((byte) 2); // 市属

    private final Byte value;
}
