/*
 * Describes one row of the SMS template list; typeStr comes from the hand-written getter, which
 * Lombok keeps instead of generating its own.
 */
package cn.belrilia.dy.dy.vo;

import cn.belrilia.dy.dy.enums.DySmsTemplateTypeEnum;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 短信提醒-列表
 */
@Data
@Accessors(chain = true)
public class SmsTemplateListVo implements Serializable {

    private Long id;

    /**
     * 短信类型
     */
    private Integer type;

    /**
     * Any value set through the setter is ignored, because the getter never reads this field.
     */
    private String typeStr;

    /**
     * 短信内容
     */
    private String content;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date updateDate;

    /**
     * Derived on every read from type; a null or unknown type gives "-".
     */
    public String getTypeStr() {
        String name = DySmsTemplateTypeEnum.getName(this.type);
        return Objects.isNull(name) ? "-" : name;
    }

}
