/*
 * Describes one administrative-area node for API callers: parentId points to the enclosing area,
 * level gives its depth from 1 province to 4 street, and isDel flags a deleted area.
 */
package cn.belrilia.dy.bx.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 行政区划vo
 */
@Data
public class BxAreaVo implements Serializable {

    @ApiModelProperty("行政区划id")
    private Long id;

    @ApiModelProperty("上级行政区划id")
    private Long parentId;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty(value = "级别", notes = "1省2市3区县4街道")
    private Byte level;

    @ApiModelProperty("创建时间")
    private Date createDate;

    @ApiModelProperty("更新时间")
    private Date updateDate;

    @ApiModelProperty("是否删除")
    private Boolean isDel;
}
