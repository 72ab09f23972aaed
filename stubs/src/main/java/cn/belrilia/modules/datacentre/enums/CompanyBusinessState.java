// Datacentre API type: a company's business state (stored in company.business_state).
package cn.belrilia.modules.datacentre.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 企业经营状态。
 */
@Getter
@AllArgsConstructor
public enum CompanyBusinessState {

    NORMAL(1), // 正常
    CLOSE(2); // 注销

    private final Integer code;
}
