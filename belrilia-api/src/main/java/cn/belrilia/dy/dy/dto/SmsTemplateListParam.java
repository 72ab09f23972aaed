package cn.belrilia.dy.dy.dto;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 短信提醒列表---查询参数
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class SmsTemplateListParam extends JqGridParam {

    /**
     * 短信类型（DySmsTemplateTypeEnum 的 value）; null lists every type.
     */
    private Integer type;
}
