/*
 * Returns the id of an uploaded file to an API caller.
 */
package cn.belrilia.dy.bx.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 接口文件上传返回vo
 */
@Data
public class ApiBxFileVo implements Serializable {

    @ApiModelProperty("文件id")
    private Long id;
}
