// Stand-in for the framework's paging parameter: page number, rows per page and whether to count.
package cn.belrilia.common.framework.jqgrid;

import lombok.Data;

import java.io.Serializable;

/**
 * 分页查询参数（jqGrid 风格）：page 从 1 开始，rows 为每页条数，count 为是否统计总数。
 */
@Data
public class JqGridParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 页码，从 1 开始 */
    private int page = 1;
    /** 每页条数 */
    private int rows = 10;
    /** 是否统计总条数 */
    private Boolean count = true;

    public JqGridParam() {
    }

    public JqGridParam(int page, int rows) {
        this.page = page;
        this.rows = rows;
    }
}
