package cn.belrilia.dy.dy.vo.offlineTraining;

import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.health.enums.certificate.CertificateStaffNameTypeEnum;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 线下培训-人员列表
 */
@Data
public class OfflineTrainingStaffListVo implements Serializable {

    /**
     * The row id; the signature comes from the service below, as the sysFileModel note says.
     */
    private Long id;

    /**
     * 培训项目ID
     */
    private Long trainProjId;

    /**
     * 人员姓名
     */
    private String name;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 手机号
     */
    private String tel;

    /**
     * 企业ID
     */
    private Long cid;

    /**
     * 企业名称
     */
    private String companyName;

    /**
     * 培训人员类型
     */
    private Long trainPersonnelType;

    /**
     * Any value set here is ignored, because the getter below replaces Lombok's getter and never
     * reads this field.
     */
    private String trainPersonnelTypeStr;

    /**
     * 签到时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date signInTime;

    /**
     * 签退时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date signOutTime;

    /**
     * 证书编号
     */
    private String certificateNo;

    /**
     * 证书文件ID
     */
    private Long fileId;

    /**
     * Filled by the service from fileId, only for rows that have signed out.
     */
    private SysFileModel sysFileModel;

    /**
     * Derived on every read from trainPersonnelType; a null type gives "-".
     */
    public String getTrainPersonnelTypeStr() {
        // For a non-null id the label comes from CertificateStaffNameTypeEnum, and that enum
        // decides what an unknown id gives.
        return Objects.isNull(this.trainPersonnelType) ? "-" : CertificateStaffNameTypeEnum.getNameTypeById(this.trainPersonnelType);
    }
}
