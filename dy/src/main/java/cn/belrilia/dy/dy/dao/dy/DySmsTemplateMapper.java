package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.SmsTemplateListParam;
import cn.belrilia.dy.dy.entity.DySmsTemplate;
import cn.belrilia.dy.dy.vo.SmsTemplateListVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;

/**
 * 短信模板 Mapper
 */
public interface DySmsTemplateMapper extends BaseMapper<DySmsTemplate> {

    /**
     * 短信提醒-列表
     *
     * @param param 查询参数
     * @return List<SmsTemplateListVo>
     */
    List<SmsTemplateListVo> getList(SmsTemplateListParam param);
}
