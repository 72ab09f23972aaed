package cn.belrilia.dy.dy.vo.workerTraining;

import lombok.Data;

import java.io.Serializable;

/**
 * 现场培训-选择单位列表
 */
@Data
public class WorkerTrainingChooseCompanyListVo implements Serializable {

    /** cid */
    private Long                    cid;
    /** 公司名称 */
    private String                  companyName;
    /** 信用代码 */
    private String                  creditCode;
    /** 所属区域id */
    private Long                    detailAreaId;
    /** 所属区域名称 */
    private String                  detailAreaName;
}
