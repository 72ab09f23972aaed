/*
 * Service type for user-role records that adds no methods to the ones it inherits from IService.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.entity.DyUserRole;
import cn.belrilia.framework.mybatisPlus.service.IService;

public interface IDyUserRoleService extends IService<DyUserRole> {

}
