/*
 * Carries one training project row for a list. Dates are serialised as yyyy-MM-dd HH:mm:ss, and
 * the two Str fields are computed on read from their raw fields.
 */
package cn.belrilia.dy.dy.vo.offlineTraining;

import cn.belrilia.modules.health.enums.certificate.CertificateStaffNameTypeEnum;
import cn.belrilia.modules.health.enums.train.TrainProfileStatusEnum;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@Data
public class OfflineTrainingProjListVo implements Serializable {

    private Long id;

    private String trainProjName;

    private String trainPersonnelType;

    private String trainPersonnelTypeStr;

    /**
     * Counters start at 0, not null, so counts that are never set read as zero.
     */
    private Long signInNums = 0L;

    private Long signOutNums = 0L;

    private Long noSignOutNums = 0L;

    private Long completeEvidenceNums = 0L;

    private String signInQrCode;

    private String signOutQrCode;

    private Byte trainProfileStatus;

    private String trainProfileStatusStr;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date trainBeginDate;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date trainEndDate;

    /**
     * Overrides the Lombok getter, so any value set on the field is ignored. A null type gives
     * "-"; otherwise the enum maps the ids to names.
     */
    public String getTrainPersonnelTypeStr() {
        return Objects.isNull(trainPersonnelType) ? "-" : CertificateStaffNameTypeEnum.getNameTypesByIds(trainPersonnelType);
    }

    /**
     * A null status reads "-"; otherwise the enum maps the byte to its name.
     */
    public String getTrainProfileStatusStr() {
        return Objects.isNull(trainProfileStatus) ? "-" : TrainProfileStatusEnum.getNameByValue(trainProfileStatus);
    }
}
