// Datacentre API type: an industry category (table sys_industry).
package cn.belrilia.modules.datacentre.model.system;

import java.io.Serializable;

import lombok.Data;

/**
 * 行业分类。
 */
@Data
public class IndustryModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;
}
