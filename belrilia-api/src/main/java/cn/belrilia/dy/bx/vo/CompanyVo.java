package cn.belrilia.dy.bx.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 企业与其所在区域、所属类型，供更新监管部门使用
 */
@Data
public class CompanyVo implements Serializable {

    /**
     * 企业id
     */
    private Long id;

    /**
     * 所在地区
     */
    private Long areaId;

    /**
     * 隶属类型（CompanyBelongTypeEnum 的 value）
     */
    private Byte belongType;
}
