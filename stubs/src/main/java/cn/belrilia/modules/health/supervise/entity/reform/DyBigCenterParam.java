// Stand-in API type of the health supervise service: the query of the big-data-center lists.
package cn.belrilia.modules.health.supervise.entity.reform;

import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import lombok.Data;

import java.io.Serializable;

/**
 * 大数据中心列表查询参数；开始、结束日期可空，格式 yyyy-MM-dd，按数据创建日期筛选（含两端）
 */
@Data
public class DyBigCenterParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 开始日期 yyyy-MM-dd */
    private String startDate;

    /** 结束日期 yyyy-MM-dd */
    private String endDate;

    /** 页码，默认1 */
    @Min(value = 1, message = "页码最小为1")
    private Integer pageNum = 1;

    /** 每页条数，默认10，最多1000 */
    @Min(value = 1, message = "每页条数最小为1")
    @Max(value = 1000, message = "每页最多1000条记录")
    private Integer pageSize = 10;
}
