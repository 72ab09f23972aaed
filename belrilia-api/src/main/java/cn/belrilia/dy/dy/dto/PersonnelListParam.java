package cn.belrilia.dy.dy.dto;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 分页查询人员列表---参数
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class PersonnelListParam extends JqGridParam {

    /**
     * 用户区域ID
     */
    private Long userAreaId;

    /**
     * 用户区域级别
     */
    private Byte userAreaLevel;

    /**
     * 查询 区域ID
     */
    private Long searchAreaId;

    /**
     * 查询 区域级别
     */
    private Byte searchAreaLevel;

    /**
     * 查询 角色
     */
    private Long roleId;
}
