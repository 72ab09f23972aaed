/*
 * Holds one sent guidance message for a detail list; Lombok supplies getters and setters, and the
 * setters return the object so calls can be chained.
 */
package cn.belrilia.dy.dy.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
public class ServiceGuidanceRecordsDetailListVo implements Serializable {

    private Long id;

    /**
     * Jackson writes sendTime as year-month-day hour:minute:second text rather than as a numeric
     * timestamp.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date sendTime;

    private String sendContent;

    private String receiverTel;

    private String senderName;

}
