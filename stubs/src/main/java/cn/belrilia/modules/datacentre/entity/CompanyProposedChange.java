// Datacentre API type: a proposed change of a company (a change clue), table company_proposed_change.
package cn.belrilia.modules.datacentre.entity;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 企业信息变更线索。
 */
@Data
public class CompanyProposedChange implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 线索来源，见 StopDataSourceEnums
     */
    private Integer stopDataSource;

    /**
     * 来源系统中的线索id
     */
    private String sourceId;

    /**
     * 企业id
     */
    private Long cid;

    /**
     * 变更类型，见 StopTypeEnums
     */
    private Integer stopType;

    /**
     * 变更后区域id
     */
    private Long stopAreaId;

    /**
     * 原因类型，见 StopTypeForReasonEnums
     */
    private Integer reasonType;

    /**
     * 佐证材料文件id，逗号分隔
     */
    private String fileIds;

    /**
     * 重复企业cid，逗号分隔
     */
    private String repeatCid;

    /**
     * 线索状态，见 StopStatusEnums
     */
    private Integer status;

    private LocalDateTime confirmTime;

    private String contactName;

    private String contactTel;

    /**
     * 变更前区域id
     */
    private Long beforeAreaId;

    /**
     * 变更前经营状态，见 CompanyBusinessState
     */
    private Integer beforeBusinessState;

    /**
     * 变更后经营状态，见 CompanyBusinessState
     */
    private Integer stopBusinessState;

    /**
     * 是否既往数据
     */
    private Boolean historicalData;

    private Boolean isValid;

    private Long createBy;

    private LocalDateTime createDate;

    private Long updateBy;

    private LocalDateTime updateDate;
}
