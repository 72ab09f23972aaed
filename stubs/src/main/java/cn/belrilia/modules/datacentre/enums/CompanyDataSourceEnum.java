// Datacentre API type: where a company record came from (stored in company.data_source).
package cn.belrilia.modules.datacentre.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 企业数据来源。
 */
@Getter
@AllArgsConstructor
public enum CompanyDataSourceEnum {

    OLINETRAIN(1), // 在线培训
    DONG_YANG_SYSTEMS(2); // 东阳系统

    private final Integer value;
}
