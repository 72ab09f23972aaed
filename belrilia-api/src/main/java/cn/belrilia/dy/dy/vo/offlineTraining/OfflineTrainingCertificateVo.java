/*
 * Describes a certificate issued for offline training, with Lombok generating the accessors except
 * two hand-written getters. One masks the ID card number and the other derives the personnel type
 * label, so every read, including Jackson output, sees the derived values.
 */
package cn.belrilia.dy.dy.vo.offlineTraining;

import cn.hutool.core.util.DesensitizedUtil;
import cn.hutool.core.util.StrUtil;
import cn.belrilia.modules.health.enums.certificate.CertificateStaffNameTypeEnum;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * 线下培训发放证书(公共证书)
 *
 */
@Data
public class OfflineTrainingCertificateVo implements Serializable {

    private Long id;

    /**
     * 人员名称
     */
    private String name;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 培训人员类型
     */
    private Long trainPersonnelType;

    private String trainPersonnelTypeStr;

    /**
     * Ignores the stored trainPersonnelTypeStr and computes the label on each call: a null type
     * gives "-", otherwise the enum looks the name up by id.
     */
    public String getTrainPersonnelTypeStr() {
        return Objects.isNull(this.trainPersonnelType) ? "-" : CertificateStaffNameTypeEnum.getNameTypeById(trainPersonnelType);
    }

    /**
     * 获取脱敏身份证号
     */
    public String getIdCard() {
        // Only non-blank values are masked with Hutool's ID-card rule; null, empty or
        // whitespace-only values come back as stored.
        if (StrUtil.isNotBlank(idCard)) {
            return DesensitizedUtil.desensitized(idCard, DesensitizedUtil.DesensitizedType.ID_CARD);
        }
        return idCard;
    }

    /**
     * 培训结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date signOutTime;

    /**
     * 发证证书发布单位
     */
    private String trainPublishUnit;

    /**
     * 证书编号
     */
    private String certificateNo;

    /**
     * 用户cid
     */
    private Long cid;

    /**
     * 是否有证书
     */
    private Boolean isHasCertificate;

    /**
     * 是否录入库中
     */
    private Boolean isStore;

}
