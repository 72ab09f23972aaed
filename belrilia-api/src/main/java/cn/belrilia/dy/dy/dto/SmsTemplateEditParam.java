package cn.belrilia.dy.dy.dto;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 短信模板修改---参数
 */
@Data
@Accessors(chain = true)
public class SmsTemplateEditParam implements Serializable {

    /**
     * 当前登录的用户ID; set on the server side, not validated.
     */
    private Long loginUserId;

    /**
     * 模板ID
     */
    @NotNull(message = "模板id不能为空")
    private Long id;

    /**
     * 短信内容
     */
    @NotBlank(message = "短信内容不能为空")
    private String content;
}
