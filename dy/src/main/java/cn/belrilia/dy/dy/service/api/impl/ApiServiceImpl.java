/*
 * Spring service that answers client lookups by passing the application ID straight to the mapper
 * and returning whatever it yields, unchanged.
 */
package cn.belrilia.dy.dy.service.api.impl;

import cn.belrilia.dy.dy.dao.api.OnlineMonitorClientMapper;
import cn.belrilia.dy.dy.service.api.IApiService;
import cn.belrilia.dy.dy.vo.api.ClientVo;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ApiServiceImpl implements IApiService {


    /**
     * Set once through the Lombok-generated constructor, which Spring uses for injection.
     */
    private final OnlineMonitorClientMapper clientMapper;

    @Override
    public ClientVo getClient(String appId) {
        return clientMapper.getClient(appId);
    }
}
