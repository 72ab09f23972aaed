// Stand-in for the framework's mapper base: MyBatis-Plus's own BaseMapper under the framework's name.
package cn.belrilia.framework.mybatisPlus.dao;

/**
 * 通用 Mapper，直接沿用 MyBatis-Plus 的 BaseMapper。
 */
public interface BaseMapper<T> extends com.baomidou.mybatisplus.core.mapper.BaseMapper<T> {
}
