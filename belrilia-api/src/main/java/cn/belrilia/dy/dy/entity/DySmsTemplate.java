package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Description : 短信模板</p>
 */
@Data
@TableName(value = "dy_sms_template")
public class DySmsTemplate implements Serializable {

    /**
     * 主键
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 模板类型，见 DySmsTemplateTypeEnum
     */
    @TableField(value = "type")
    private Integer type;

    /**
     * 模板内容
     */
    @TableField(value = "content")
    private String content;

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

    /**
     * 更新时间
     */
    @TableField(value = "update_date")
    private Date updateDate;
}
