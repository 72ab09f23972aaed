// Platform API type: one area with its level, parent, the ids of its chain and its full name.
package cn.belrilia.modules.platform.model.v3.sysArea;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 行政区划详情。level：1 省，2 市，3 区县，4 街道。
 */
@Data
public class SysAreaV3OneVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private Long parentId;

    /**
     * 级别：1 省，2 市，3 区县，4 街道
     */
    private Byte level;

    /**
     * 所属省id
     */
    private Long provinceId;

    /**
     * 所属市id（级别不足时为 null）
     */
    private Long cityId;

    /**
     * 所属区县id（级别不足时为 null）
     */
    private Long areaId;

    /**
     * 自省级起到本级的名称
     */
    private List<String> chainNames = new ArrayList<>();

    /**
     * 全称：自省级起各级名称以 separator 相连。
     */
    public String getFullname(String separator) {
        return String.join(separator, chainNames);
    }
}
