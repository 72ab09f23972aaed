package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Description : 线下安全教育培训人员（每个人员类型一条）</p>
 */
@Data
@TableName(value = "offline_training_staff")
public class OfflineTrainingStaff implements Serializable {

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
     * 人员姓名
     */
    @TableField(value = "name")
    private String name;

    /**
     * 身份证号
     */
    @TableField(value = "id_card")
    private String idCard;

    /**
     * 手机号
     */
    @TableField(value = "tel")
    private String tel;

    /**
     * 企业id
     */
    @TableField(value = "cid")
    private Long cid;

    /**
     * 企业名称
     */
    @TableField(value = "company_name")
    private String companyName;

    /**
     * 行政区域id
     */
    @TableField(value = "area_id")
    private Long areaId;

    /**
     * 培训人员类型
     */
    @TableField(value = "train_personnel_type")
    private Long trainPersonnelType;

    /**
     * 签到时间
     */
    @TableField(value = "sign_in_time")
    private Date signInTime;

    /**
     * 签退时间
     */
    @TableField(value = "sign_out_time")
    private Date signOutTime;

    /**
     * 签退年份
     */
    @TableField(value = "year")
    private Integer year;

    /**
     * 流水号
     */
    @TableField(value = "serial_no")
    private Integer serialNo;

    /**
     * 证书编号
     */
    @TableField(value = "certificate_no")
    private String certificateNo;

    /**
     * 证书文件id
     */
    @TableField(value = "file_id")
    private Long fileId;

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
