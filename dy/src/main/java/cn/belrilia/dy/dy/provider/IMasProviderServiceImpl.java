/*
 * Exposes the local message service's plain-message sending over Dubbo, passing the mobiles and
 * content through and returning its result unchanged.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.service.dy.IMasService;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService
public class IMasProviderServiceImpl implements IMasProviderService {
    @Autowired
    private IMasService masService;

    @Override
    public Boolean sendOrdinaryMsg(String mobiles, String content) {
        return masService.sendOrdinaryMsg(mobiles, content);
    }
}
