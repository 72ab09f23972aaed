/*
 * Declares SMS template access: a paged list, an update that enables or disables a template, and a
 * lookup of one template by its integer type.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.SmsTemplateEditParam;
import cn.belrilia.dy.dy.dto.SmsTemplateListParam;
import cn.belrilia.dy.dy.entity.DySmsTemplate;
import cn.belrilia.dy.dy.vo.SmsTemplateListVo;

public interface IDySmsTemplateProviderService {

    JqGridData<SmsTemplateListVo> getList(SmsTemplateListParam param);

    /**
     * 修改 - 禁用开启
     */
    Boolean updateResource(SmsTemplateEditParam param);

    DySmsTemplate getOneByType(Integer smsType);
}
