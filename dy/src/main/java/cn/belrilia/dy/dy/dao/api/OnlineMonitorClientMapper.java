package cn.belrilia.dy.dy.dao.api;

import cn.belrilia.dy.dy.vo.api.ClientVo;

import org.apache.ibatis.annotations.Param;

/**
 * 获取Client信息接口
 */
public interface OnlineMonitorClientMapper {

    /**
     *
     * 根据app_id获取client信息
     * @param appId 应用ID
     * @return client信息
     */
    ClientVo getClient(@Param("appId") String appId);
}
