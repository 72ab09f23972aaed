// Stand-in for the framework's service implementation base: MyBatis-Plus's own ServiceImpl (baseMapper, log).
package cn.belrilia.framework.mybatisPlus.service.impl;

import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.framework.mybatisPlus.service.IService;

/**
 * 通用 Service 实现，直接沿用 MyBatis-Plus 的 ServiceImpl（提供 baseMapper 与 log）。
 */
public class ServiceImpl<M extends BaseMapper<T>, T> extends com.baomidou.mybatisplus.spring.service.impl.ServiceImpl<M, T>
        implements IService<T> {
}
