package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>Description : 现场安全教育人员项目中间表（签到记录）</p>
 */
@Data
@TableName(value = "worker_training_staff_proj")
public class WorkerTrainingStaffProj implements Serializable {

    /**
     * 主键
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 培训项目id
     */
    @TableField(value = "train_proj_id")
    private Long trainProjId;

    /**
     * 培训人员id
     */
    @TableField(value = "train_staff_id")
    private Long trainStaffId;

    /**
     * 签到时间
     */
    @TableField(value = "sign_in_time")
    private LocalDateTime signInTime;

    /**
     * 0：无效 1:有效
     */
    @TableField(value = "is_valid")
    private Boolean isValid;

    /**
     * 更新人
     */
    @TableField(value = "update_by")
    private Long updateBy;
}
