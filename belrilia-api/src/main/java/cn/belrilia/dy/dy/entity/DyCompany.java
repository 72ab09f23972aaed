package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Description : 线下培训人员主动新增的用人单位</p>
 */
@Data
@TableName(value = "dy_company")
public class DyCompany implements Serializable {

    /**
     * 企业id
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 企业名称
     */
    @TableField(value = "name")
    private String name;

    /**
     * 统一社会信用代码
     */
    @TableField(value = "unified_social_cc")
    private String unifiedSocialCc;

    /**
     * 详细地址 区域ID
     */
    @TableField(value = "detail_area_id")
    private Long detailAreaId;

    /**
     * 行业分类
     */
    @TableField(value = "industry_category")
    private Long industryCategory;

    /**
     * 是否有证书
     */
    @TableField(value = "is_has_certificate")
    private Boolean isHasCertificate;

    /**
     * 是否已入库
     */
    @TableField(value = "is_store")
    private Boolean isStore;

    /**
     * 新增人员姓名
     */
    @TableField(value = "staff_name")
    private String staffName;

    /**
     * 新增人员电话
     */
    @TableField(value = "staff_tel")
    private String staffTel;

    /**
     * 0：无效 1:有效
     */
    @TableField(value = "is_valid")
    private Boolean isValid;

    /**
     * 更新时间
     */
    @TableField(value = "update_date")
    private Date updateDate;
}
