/*
 * Holds one entity's row in a guidance summary list, with Lombok-generated chainable accessors.
 */
package cn.belrilia.dy.dy.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class ServiceGuidanceRecordsListVo implements Serializable {

    private Long id;

    private String name;

    private String unifiedSocialCc;

    private String detailAreaName;

    /**
     * Both send counters start at zero, so a row with no sends reports 0 rather than null.
     */
    private Integer accumulatedSendNums = 0;

    private Integer currentYearSendNums = 0;

}
