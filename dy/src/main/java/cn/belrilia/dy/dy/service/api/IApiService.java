/*
 * Declares a lookup that returns a client record, as a ClientVo, for an application ID.
 */
package cn.belrilia.dy.dy.service.api;

import cn.belrilia.dy.dy.vo.api.ClientVo;

import org.apache.ibatis.annotations.Param;

public interface IApiService {

    /***
     * 根据app_id获取
     * @param appId
     * @return
     */
    ClientVo getClient(@Param("appId") String appId);
}
