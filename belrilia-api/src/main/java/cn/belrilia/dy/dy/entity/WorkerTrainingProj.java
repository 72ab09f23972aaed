/*
 * Maps one row of worker_training_proj through MyBatis-Plus: @TableName binds the class to the
 * table, @TableId marks id as the key column, and each @TableField binds a property to its
 * snake_case column. Lombok @Data supplies getters, setters, equals, hashCode and toString, and
 * Serializable lets instances be serialized. LocalDate holds the training span and LocalDateTime
 * the audit timestamps.
 */
package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * <p>Description : 培训项目表</p>
 * packageName : cn.belrilia.dy.entity
 */
@Data
@TableName(value = "worker_training_proj")
public class WorkerTrainingProj implements Serializable {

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
     * 培训负责单位id
     */
    @TableField(value = "train_publish_unit_id")
    private Long trainPublishUnitId;

    /**
     * 培训负责单位
     */
    @TableField(value = "train_publish_unit")
    private String trainPublishUnit;

    /**
     * 开始日期
     */
    @TableField(value = "train_begin_date")
    private LocalDate trainBeginDate;

    /**
     * 结束日期
     */
    @TableField(value = "train_end_date")
    private LocalDate trainEndDate;

    /**
     * 工种id
     */
    @TableField(value = "cid")
    private Long cid;

    /**
     * 项目内容
     */
    @TableField(value = "train_content")
    private String trainContent;

    /**
     * 项目申报状态
     */
    @TableField(value = "train_profile_status")
    private Byte trainProfileStatus;

    /**
     * 负责区域
     */
    @TableField(value = "sub_area_id")
    private Long subAreaId;

    /**
     * 0：无效 1:有效
     */
    @TableField(value = "is_valid")
    private Boolean isValid;

    /**
     * Audit column for who created the row, stored as an id rather than a name.
     */
    @TableField(value = "create_by")
    private Long createBy;

    /**
     * Creation time with date and time of day, unlike the LocalDate training dates.
     */
    @TableField(value = "create_date")
    private LocalDateTime createDate;

    @TableField(value = "update_by")
    private Long updateBy;

    @TableField(value = "update_date")
    private LocalDateTime updateDate;
}
