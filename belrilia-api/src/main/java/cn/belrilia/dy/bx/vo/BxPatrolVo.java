/*
 * Serializable Lombok @Data holder for one patrol record as shown to callers: patroller details,
 * status and time, a signature, attachments and eight integer existence flags; Lombok generates
 * the accessors and field-based equals and hashCode.
 */
package cn.belrilia.dy.bx.vo;

import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

/**
 * 巡检信息 view 对象
 */
@Data
public class BxPatrolVo implements Serializable {

    /**
     * A Long wrapper rather than a primitive, so it stays null until it is set.
     */
    private Long id;

    private Long cid;

    /**
     * 巡查名称
     */
    private String patrolName;

    /**
     * 施工区域
     */
    private Long areaId;

    /**
     * 巡查人id
     */
    private Long patrolPeopleId;

    /**
     * 巡查人名称
     */
    private String patrolPeople;

    /**
     * 巡查人编号
     */
    private String patrolPeopleNumber;

    /**
     * 巡查情况
     */
    private Integer patrolStatus;

    /**
     * 巡查时间
     */
    private Date patrolTime;

    /**
     * 暂停类型
     */
    private Integer stopType;

    /**
     * 单位管理签名
     */
    private Long unitManageSign;

    /**
     * A String kept beside the Long unitManageSign; nothing here links the two, so whoever fills
     * this view must set both.
     */
    private String unitManageSignUrl;

    /**
     * 巡查附件
     */
    private String patrolFile;
    
    /**
     * 巡查附件地址集合
     */
    private List<SysFileModel> patrolFileUrl;

    private Integer year;

    /**
     * 是否存在检查
     */
    private Integer ifExistsCheck;

    /**
     * 是否存在申报
     */
    private Integer ifExistsDeclare;

    /**
     * 是否存在体检
     */
    private Integer ifExistsHealth;

    /**
     * 是否存在安全管理资料
     */
    private Integer ifExistsHseFile;

    /**
     * 是否存在个人劳保用品使用情况
     */
    private Integer ifExistsPpe;

    /**
     * 是否存在三宝使用情况
     */
    private Integer ifExistsThree;

    /**
     * 是否存在培训
     */
    private Integer ifExistsTrain;

    /**
     * 是否存在预警推送记录
     */
    private Integer ifExistsWarning;

    /**
     * LocalDateTime has no time zone, unlike the java.util.Date used for patrolTime, so
     * conversions between them need an explicit zone.
     */
    private LocalDateTime createDate;

    private LocalDateTime updateDate;

}
