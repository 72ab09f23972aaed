package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Description : 线下安全教育培训项目</p>
 */
@Data
@TableName(value = "offline_training_proj")
public class OfflineTrainingProj implements Serializable {

    /**
     * 项目id
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 项目名称
     */
    @TableField(value = "train_proj_name")
    private String trainProjName;

    /**
     * 培训发起单位
     */
    @TableField(value = "train_publish_unit")
    private String trainPublishUnit;

    /**
     * 培训开始时间
     */
    @TableField(value = "train_begin_date")
    private Date trainBeginDate;

    /**
     * 培训结束时间
     */
    @TableField(value = "train_end_date")
    private Date trainEndDate;

    /**
     * 培训人员类型id，逗号分隔
     */
    @TableField(value = "train_personnel_type")
    private String trainPersonnelType;

    /**
     * 培训内容
     */
    @TableField(value = "train_content")
    private String trainContent;

    /**
     * 培训区域id
     */
    @TableField(value = "train_area_id")
    private Long trainAreaId;

    /**
     * 培训档案状态
     */
    @TableField(value = "train_profile_status")
    private Byte trainProfileStatus;

    /**
     * 0：无效 1:有效
     */
    @TableField(value = "is_valid")
    private Boolean isValid;

    /**
     * 创建人
     */
    @TableField(value = "create_by")
    private Long createBy;

    /**
     * 创建时间
     */
    @TableField(value = "create_date")
    private Date createDate;

    /**
     * 更新人
     */
    @TableField(value = "update_by")
    private Long updateBy;

    /**
     * 更新时间
     */
    @TableField(value = "update_date")
    private Date updateDate;
}
