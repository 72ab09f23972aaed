// Stand-in API type of the health supervise service: a company reform (rectification) row of the big-data-center list.
package cn.belrilia.modules.health.supervise.entity.reform;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 大数据中心-企业整改记录
 */
@Data
public class DyCompanyReform implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /** 企业id */
    private Long cid;

    /** 东阳数据来源id */
    private String dataSourceId;

    /** 企业名称 */
    private String companyName;

    /** 发现问题 */
    private String problemDesc;

    /** 整改要求 */
    private String reformRequire;

    /** 整改期限 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date reformDeadline;

    /** 整改状态 0待整改 1已整改 */
    private Integer reformStatus;

    /** 整改完成日期 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date reformFinishDate;

    private Date createDate;

    private Date updateDate;
}
