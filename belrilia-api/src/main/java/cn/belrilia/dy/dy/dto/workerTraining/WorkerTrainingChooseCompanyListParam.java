package cn.belrilia.dy.dy.dto.workerTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 查询所有企业列表 参数
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class WorkerTrainingChooseCompanyListParam extends JqGridParam {

    /**
     * 用户所属区域
     */
    private Long userAreaId;

    /**
     * 登陆用户区域层级
     */
    private Byte userAreaLevel;

    /**
     * 搜索区域
     */
    private Long searchAreaId;

    /**
     * 搜索区域层级
     */
    private Byte searchAreaLevel;

    /**
     * 行业领域
     */
    private List<Long> industryCategoryList;

    /**
     * 重点行业
     */
    private List<Long> importantIndustryCategoryList;

    /**
     *  符合要求的重点行业
     */
    private List<Long> complianceImportantIndustryCategoryList;

    /**
     * 风险等级
     */
    private Long riskLevel;

    /**
     * 企业等级
     */
    private Byte grade;

    /**
     * 来源
     */
    private String gradeSource;

}
