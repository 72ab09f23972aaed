package cn.belrilia.dy.dy.dto.workerTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 现场培训人员列表 参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkerTrainingStaffListParam extends JqGridParam {

    /**
     * 关键词（人员姓名、身份证、手机号）
     */
    private String keyword;

    /**
     * Copied from keyword by the service before the query, so the mapper can match it in a second
     * way; callers leave it empty.
     */
    private String keywordEn;
}
