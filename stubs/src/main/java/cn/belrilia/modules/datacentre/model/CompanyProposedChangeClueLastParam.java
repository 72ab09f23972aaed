// Datacentre API type: the filter for looking up company change clues.
package cn.belrilia.modules.datacentre.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 变更线索查询条件：线索来源必填，其余为 null 的条件不参与过滤。
 */
@Data
public class CompanyProposedChangeClueLastParam implements Serializable {

    private static final long serialVersionUID = 1L;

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
    private List<Integer> stopTypeList;
}
