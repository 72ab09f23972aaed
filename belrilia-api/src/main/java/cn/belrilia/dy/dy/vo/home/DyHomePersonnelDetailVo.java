package cn.belrilia.dy.dy.vo.home;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 首页人员巡查详情：每人一行及其巡查数
 */
@Data
@Accessors(chain = true)
public class DyHomePersonnelDetailVo implements Serializable {

    /**
     * 用户ID
     */
    private Long id;

    /**
     * 用户姓名
     */
    private String fullName;

    /**
     * 手机号
     */
    private String tel;

    /**
     * 用户所在单位
     */
    private String organizationName;

    /**
     * 区域ID
     */
    private Long areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 巡查数; starts at 0, so a person without patrols serialises as zero.
     */
    private Integer patrolNum = 0;

}
