// Platform API type: an area with the ids of its own level, its city and its province.
package cn.belrilia.modules.platform.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 行政区划。
 */
@Data
public class AreaModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 本区划id
     */
    private Long areaId;

    /**
     * 所属市id，省级区划为 null
     */
    private Long cityId;

    /**
     * 所属省id
     */
    private Long provinceId;
}
