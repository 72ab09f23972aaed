/*
 * Holds one company record as a serializable value object, grouping identity, registration,
 * contact, occupational-health and record-keeping fields with no logic of its own.
 */
package cn.belrilia.dy.bx.vo;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, plus a
 * no-argument constructor since no field is final.
 */
@Data
public class BxCompanyVo implements Serializable {
    /**
     * 表id主键
     */
    private Long id;

    /**
     * 单位名称
     */
    private String  name;

    /**
     * 企业状态
     */
    private Byte    businessState;

    /**
     * 统一社会信用代码
     */
    private String  unifiedSocialCc;

    /**
     * 所在地区
     */
    private Long    areaId;

    /**
     * 经营地址
     */
    private String  workAddress;

    /**
     * 法定代表人
     */
    private String  legalName;

    /**
     * 法定代表人电话
     */
    private String  legalTel;

    /**
     * 企业/单位/机构负责人姓名
     */
    private String  mainLeaderName;

    /**
     * 企业/单位/机构负责人电话
     */
    private String  mainLeaderTel;

    /**
     * 申请年份
     */
    private String  declareYear;

    /**
     * 上级主管或上级监管单位名称
     */
    private String  supervisionUnitName;

    /**
     * 规模(专业化程度：大型、中型、小型和微型)
     */
    private String  scale;

    /**
     * 职业病危害因素焦点行业/作业类型
     */
    private Long    industryCategory;

    /**
     * 工会或专(兼)职卫生管理员姓名
     */
    private String  occManagerName;

    /**
     * 工会或专(兼)职卫生管理员电话
     */
    private String  occManagerTel;

    /**
     * 接触职业病危害的人数(在职)
     */
    private String  harmStaffCount;

    /**
     * Record timestamps use java.util.Date.
     */
    private Date    createDate;

    private Date    updateDate;

    /**
     * Boxed Boolean, so this may be null when never set.
     */
    private Boolean isDel;
}
