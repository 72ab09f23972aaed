/*
 * Holds one training project's details, area and QR codes. Dates are serialised as yyyy-MM-dd
 * HH:mm:ss, and the personnel type text is derived on read.
 */
package cn.belrilia.dy.dy.vo.offlineTraining;

import cn.belrilia.modules.health.enums.certificate.CertificateStaffNameTypeEnum;

import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * 培训签到以及资料 vo
 */
@Data
public class OfflineTrainingProjOneVo implements Serializable {

    private String trainProjName;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date trainBeginDate;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date trainEndDate;

    private String trainPersonnelType;

    private String trainPersonnelTypeStr;

    private Map<Long, String> trainPersonnelTypeMap;

    private Long trainAreaId;

    private String trainAreaName;

    private String trainContent;

    private String trainPublishUnit;

    private String signInQrCode;

    private String signOutQrCode;


    /**
     * Replaces the Lombok getter, so any set value is ignored. A null type yields "-"; otherwise
     * the enum turns the stored ids into names.
     */
    public String getTrainPersonnelTypeStr() {
        return Objects.isNull(trainPersonnelType) ? "-" : CertificateStaffNameTypeEnum.getNameTypesByIds(trainPersonnelType);
    }
}
