/*
 * Holds per-area company training statistics; the counts start at zero rather than null, and two
 * getters derive what is shown: the completion rate from attended over total companies unless a
 * rate was set, and a fixed area label for id -1.
 */
package cn.belrilia.dy.dy.vo.workerTraining;

import cn.belrilia.common.util.number.NumberUtil;
import lombok.Data;

import java.io.Serializable;
import java.util.Objects;

/**
 * 企业培训情况的统计数据
 */
@Data
public class WorkerTrainingStatisticsListVo implements Serializable {

    /**
     * 地方区域ID
     */
    private Long areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 企业总数
     */
    private Integer companyCount = 0;


    /**
     * 参训企业总数
     */
    private Integer attendTrainingCompanyCount = 0;

    /**
     * 企业培训完成率
     */
    private String companyTrainingCompletionRate;


    /**
     * 参训总人数
     */
    private Integer attendTrainingStaffCount = 0;

    /**
     * 参训企业总数2
     */
    private Integer attendTrainingCompanyCount2 = 0;

    /**
     * 参训总人数2
     */
    private Integer attendTrainingStaffCount2 = 0;


    public String getCompanyTrainingCompletionRate() {
        if (Objects.isNull(companyTrainingCompletionRate)) {
            // Computed on each read by NumberUtil from attendTrainingCompanyCount over
            // companyCount; its format and handling of a zero companyCount depend on that helper.
            return NumberUtil.customDivReturnString(attendTrainingCompanyCount, companyCount);
        } else {
            return companyTrainingCompletionRate;
        }
    }

    public String getAreaName() {
        // 未知的区域
        if (Objects.nonNull(areaId) && areaId == -1L) {
            // Area id -1 marks an unknown area, so this label replaces any stored areaName.
            return "未明确";
        }
        return areaName;
    }
}
