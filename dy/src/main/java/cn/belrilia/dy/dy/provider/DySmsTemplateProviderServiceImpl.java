/*
 * Exposes the local SMS template service over Dubbo. The list read is wrapped with its parameters
 * in JqGridData for grid paging. Updating a template and looking one up by type pass straight
 * through.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.SmsTemplateEditParam;
import cn.belrilia.dy.dy.dto.SmsTemplateListParam;
import cn.belrilia.dy.dy.entity.DySmsTemplate;
import cn.belrilia.dy.dy.service.dy.IDySmsTemplateService;
import cn.belrilia.dy.dy.vo.SmsTemplateListVo;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService
public class DySmsTemplateProviderServiceImpl implements IDySmsTemplateProviderService {
    @Autowired
    private IDySmsTemplateService dySmsTemplateService;

    @Override
    public JqGridData<SmsTemplateListVo> getList(SmsTemplateListParam param) {
        return new JqGridData<>(dySmsTemplateService.getList(param), param);
    }

    @Override
    public Boolean updateResource(SmsTemplateEditParam param) {
        return dySmsTemplateService.updateResource(param);
    }

    @Override
    public DySmsTemplate getOneByType(Integer type) {
        // Whatever the service returns for a type, including null, is handed to the caller
        // unchanged.
        return dySmsTemplateService.getOneByType(type);
    }
}
