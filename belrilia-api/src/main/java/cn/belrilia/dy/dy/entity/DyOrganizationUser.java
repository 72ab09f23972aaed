package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Description : 用户信息表（外部推送的人员）</p>
 */
@Data
@TableName(value = "dy_organization_user")
public class DyOrganizationUser implements Serializable {

    /**
     * 用户id
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 地区id
     */
    @TableField(value = "area_id")
    private Long areaId;

    /**
     * 用户所在单位
     */
    @TableField(value = "organization_name")
    private String organizationName;

    /**
     * 用户姓名
     */
    @TableField(value = "full_name")
    private String fullName;

    /**
     * 手机号
     */
    @TableField(value = "tel")
    private String tel;

    /**
     * 角色id，逗号分隔
     */
    @TableField(value = "role")
    private String role;

    /**
     * 浙政钉 accountId
     */
    @TableField(value = "account_id")
    private Long accountId;

    /**
     * 数据来源ID
     */
    @TableField(value = "data_source_id")
    private String dataSourceId;

    /**
     * 0：无效 1:有效
     */
    @TableField(value = "is_valid")
    private Boolean isValid;

    /**
     * 创建时间
     */
    @TableField(value = "create_date")
    private Date createDate;

    /**
     * 更新时间
     */
    @TableField(value = "update_date")
    private Date updateDate;
}
