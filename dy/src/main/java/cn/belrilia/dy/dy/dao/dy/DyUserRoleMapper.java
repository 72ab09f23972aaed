package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.entity.DyUserRole;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

/**
 * 用户角色表 Mapper
 */
public interface DyUserRoleMapper extends BaseMapper<DyUserRole> {

}
