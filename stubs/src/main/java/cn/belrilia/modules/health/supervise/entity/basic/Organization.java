// Stand-in API type of the health supervise service: a supervising organization (one per area).
package cn.belrilia.modules.health.supervise.entity.basic;

import lombok.Data;

import java.io.Serializable;

/**
 * 监管机构
 */
@Data
public class Organization implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /** 所属行政区划id */
    private Long areaId;
}
