/*
 * Carries the filters for the home-page personnel list query, adding user area, search area, role,
 * date and pickup count to the fields inherited from JqGridParam; Lombok makes each setter return
 * this for chaining.
 */
package cn.belrilia.dy.dy.dto.home;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 首页查询用户清单 查询参数封装Dto
 */
@Data
@Accessors(chain = true)
public class DyHomePersonnelParam extends JqGridParam implements Serializable {
    // 当前登录用户的区域id和等级
    private Long userAreaId;
    /**
     * Held as a Byte, so a level must fit in -128 to 127, and it stays null when unset.
     */
    private Byte userAreaLevel;

    // 查询时，传入的区域id和等级
    private Long searchAreaId;
    private Byte searchAreaLevel;

    // 查询角色id
    private Long roleId;

    // 查询日期
    private Date searchDate;

    // 领取数量
    private Integer pickupCount;
}
