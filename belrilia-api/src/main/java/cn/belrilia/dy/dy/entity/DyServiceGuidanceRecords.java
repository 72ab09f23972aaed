package cn.belrilia.dy.dy.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>Description : 安全技术咨询指导（短信发送）记录</p>
 */
@Data
@TableName(value = "dy_service_guidance_records")
public class DyServiceGuidanceRecords implements Serializable {

    /**
     * 主键
     */
    @TableId(value = "id")
    private Long id;

    /**
     * 企业id
     */
    @TableField(value = "cid")
    private Long cid;

    /**
     * 发送时间
     */
    @TableField(value = "send_time")
    private Date sendTime;

    /**
     * 发送内容
     */
    @TableField(value = "send_content")
    private String sendContent;

    /**
     * 接收人手机号
     */
    @TableField(value = "receiver_tel")
    private String receiverTel;

    /**
     * 发送人姓名
     */
    @TableField(value = "sender_name")
    private String senderName;

    /**
     * 0：无效 1:有效
     */
    @TableField(value = "is_valid")
    private Boolean isValid;
}
