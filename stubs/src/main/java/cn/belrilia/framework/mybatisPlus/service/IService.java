// Stand-in for the framework's service base: MyBatis-Plus's own IService under the framework's name.
package cn.belrilia.framework.mybatisPlus.service;

/**
 * 通用 Service 接口，直接沿用 MyBatis-Plus 的 IService。
 */
public interface IService<T> extends com.baomidou.mybatisplus.spring.service.IService<T> {
}
