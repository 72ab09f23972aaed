// Datacentre API type: the filter for listing the companies a deployment may choose.
package cn.belrilia.modules.datacentre.model.supervise;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业查询条件，为 null 的条件不参与过滤。
 */
@Data
public class CompanySuperviseSearchModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 企业名称（模糊）
     */
    private String name;

    /**
     * 统一社会信用代码（精确）
     */
    private String unifiedSocialCc;

    /**
     * 行政区划id：该区划及其下级
     */
    private Long areaId;

    /**
     * 经营状态，见 CompanyBusinessState
     */
    private Byte businessState;

    /**
     * 系统部署来源，见 SystemDeploymentSourceEnum
     */
    private Integer systemDeploymentSource;
}
