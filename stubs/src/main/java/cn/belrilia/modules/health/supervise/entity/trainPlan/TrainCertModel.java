// Stand-in API type of the health supervise service: an offline training certificate to sync.
package cn.belrilia.modules.health.supervise.entity.trainPlan;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 线下培训证书同步信息
 */
@Data
public class TrainCertModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 线下培训人员id */
    private Long onlineTrainId;

    /** 企业id */
    private Long cid;

    /** 人员名称 */
    private String staffName;

    /** 培训人员类型（CertificateStaffNameTypeEnum 的 id） */
    private Long trainPersonnelType;

    /** 证书编号 */
    private String certNo;

    /** 发证日期 */
    private Date certCreateDate;

    /** 有效期至 */
    private Date validityDate;

    /** 证书文件id */
    private Long fileId;
}
