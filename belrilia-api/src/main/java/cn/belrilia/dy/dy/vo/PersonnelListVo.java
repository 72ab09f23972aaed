/*
 * Describes one row of the supplementary-personnel contact list, carrying the area id and area
 * name together; role keeps the comma-separated role ids as a single string rather than a list.
 */
package cn.belrilia.dy.dy.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 通讯录-补录人员-列表
 */
@Data
@Accessors(chain = true)
public class PersonnelListVo implements Serializable {

    private Long id;

    /**
     * 区域ID
     */
    private Long areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 用户所在单位
     */
    private String organizationName;

    /**
     * 用户姓名
     */
    private String fullName;

    /**
     * 手机号
     */
    private String tel;

    /**
     * 角色ID，多个用英文逗号分隔
     */
    private String role;

    /**
     * Jackson writes this as a formatted string rather than a numeric timestamp.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createDate;

}
