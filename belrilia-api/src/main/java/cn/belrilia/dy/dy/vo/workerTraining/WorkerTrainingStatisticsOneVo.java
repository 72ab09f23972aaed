/*
 * Holds per-area safety training statistics: company and staff counts for training overall and for
 * offline training. The completion rate is derived from the attending and total company counts
 * unless a value has been set.
 */
package cn.belrilia.dy.dy.vo.workerTraining;

import cn.belrilia.common.util.number.NumberUtil;
import lombok.Data;

import java.io.Serializable;
import java.util.Objects;

/**
 * 安全培训数据统计vo
 */
@Data
public class WorkerTrainingStatisticsOneVo implements Serializable {

    /**
     * 区域ID
     */
    private Long areaId;

    /**
     * 区域名
     */
    private String areaName;

    /**
     * 所有企业总数
     */
    private Integer companyCount = 0;

    /**
     * 参与企业安全培训企业数
     */
    private Integer attendTrainingCompanyCount = 0;

    /**
     * 企业安全培训完成率
     */
    private String companyTrainingCompletionRate;

    /**
     * 参与安全培训的员工数
     */
    private Integer attendTrainingStaffCount = 0;

    /**
     * 参与线下安全培训企业数
     */
    private Integer attendTrainingCompanyCount2 = 0;

    /**
     * 参与线下安全培训企业员工数
     */
    private Integer attendTrainingStaffCount2 = 0;

    /**
     * 未设置时按参与企业数与企业总数计算培训完成率
     */
    public String getCompanyTrainingCompletionRate() {
        // Only a null field triggers the calculation, so any value a caller sets takes precedence.
        if (Objects.isNull(companyTrainingCompletionRate)) {
            // Nothing is cached, so the rate reflects the counts at call time. Both counts default
            // to 0, so an area with no companies passes a zero divisor.
            return NumberUtil.customDivReturnString(attendTrainingCompanyCount, companyCount);
        }
        return companyTrainingCompletionRate;
    }
}
