// Stand-in API type of the health supervise service: a company guidance row of the big-data-center list.
package cn.belrilia.modules.health.supervise.entity.reform;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 大数据中心-企业指导记录
 */
@Data
public class DyCompanyGuide implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /** 企业id */
    private Long cid;

    /** 东阳数据来源id */
    private String dataSourceId;

    /** 企业名称 */
    private String companyName;

    /** 指导日期 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date guideDate;

    /** 指导单位 */
    private String guideUnit;

    /** 指导人 */
    private String guidePeople;

    /** 指导内容 */
    private String guideContent;

    private Date createDate;

    private Date updateDate;
}
