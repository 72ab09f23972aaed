/*
 * Gives rows that link users to roles the generic service operations of its base class and adds
 * none of its own; the organization user push uses it to invalidate and insert these rows.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.belrilia.dy.dy.dao.dy.DyUserRoleMapper;
import cn.belrilia.dy.dy.entity.DyUserRole;
import cn.belrilia.dy.dy.service.dy.IDyUserRoleService;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Service
public class DyUserRoleServiceImpl extends ServiceImpl<DyUserRoleMapper, DyUserRole> implements IDyUserRoleService {

}
