/*
 * Declares SMS template management: a paged template list, an edit of the template whose ID is in
 * the parameter, and a lookup of the template for a numeric type.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.SmsTemplateEditParam;
import cn.belrilia.dy.dy.dto.SmsTemplateListParam;
import cn.belrilia.dy.dy.entity.DySmsTemplate;
import cn.belrilia.dy.dy.vo.SmsTemplateListVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

public interface IDySmsTemplateService extends IService<DySmsTemplate> {

    /**
     * Returns one page of templates that match the filter.
     */
    PageInfo<SmsTemplateListVo> getList(SmsTemplateListParam smsTemplateListParam);

    /**
     * 修改模板
     * @param param 根据ID进行修改
     * @return result
     */
    Boolean updateResource(SmsTemplateEditParam param);

    /**
     * 根据类型获取模板
     * @param type type
     * @return result
     */
    DySmsTemplate getOneByType(Integer type);
}
