/*
 * One row of an offline-training QR list. Lombok @Data generates its accessors, except for the
 * personnel-type label, whose getter is written by hand and derives the label from the stored type
 * string.
 */
package cn.belrilia.dy.dy.vo.offlineTraining;

import cn.belrilia.modules.health.enums.certificate.CertificateStaffNameTypeEnum;
import lombok.Data;

import java.io.Serializable;
import java.util.Objects;

@Data
public class OfflineTrainingQrListVo implements Serializable {

    /** id */
    private Long                    id;
    /** ids */
    private String                  ids;
    /** cid */
    private Long                    cid;
    /** 公司名称 */
    private String                  companyName;
    /** 培训人员类型 */
    private String                  trainPersonnelType;
    /** 培训人员类型名称 */
    private String                  trainPersonnelTypeStr;

    /**
     * Ignores the field's own value. A null type gives "-", and anything else, including an empty
     * string, is passed unchanged to the enum lookup.
     */
    public String getTrainPersonnelTypeStr() {
        return Objects.isNull(this.trainPersonnelType) ? "-" : CertificateStaffNameTypeEnum.getNameTypesByIds(this.trainPersonnelType);
    }
}
