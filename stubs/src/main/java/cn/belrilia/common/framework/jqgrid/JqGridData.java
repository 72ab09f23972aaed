// Stand-in for the framework's paged answer: current page, total pages, total records and the rows.
package cn.belrilia.common.framework.jqgrid;

import com.github.pagehelper.PageInfo;
import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页结果（jqGrid 风格）：page 当前页，total 总页数，records 总条数，rows 本页数据。
 */
@Data
public class JqGridData<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 当前页码 */
    private int page;
    /** 总页数 */
    private int total;
    /** 总条数 */
    private long records;
    /** 本页数据 */
    private List<T> rows = new ArrayList<>();

    /** 供 Dubbo、JSON 反序列化 */
    public JqGridData() {
    }

    /**
     * 由 PageHelper 的分页结果和查询参数构造。未统计总数时（总数为负），总条数取本页条数。
     */
    public JqGridData(PageInfo<T> pageInfo, JqGridParam param) {
        this.rows = new ArrayList<>(pageInfo.getList());
        this.records = pageInfo.getTotal() < 0 ? this.rows.size() : pageInfo.getTotal();
        this.page = param.getPage();
        int pageSize = param.getRows() > 0 ? param.getRows() : pageInfo.getPageSize();
        if (pageSize > 0) {
            this.total = (int) ((this.records + pageSize - 1) / pageSize);
        } else {
            this.total = this.records > 0 ? 1 : 0;
        }
    }
}
