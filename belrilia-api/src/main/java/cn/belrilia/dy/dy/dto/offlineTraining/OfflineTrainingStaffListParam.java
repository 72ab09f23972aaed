package cn.belrilia.dy.dy.dto.offlineTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 分页查询 - 线下培训人员列表查询条件DTO
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class OfflineTrainingStaffListParam extends JqGridParam {

    /**
     * 培训项目ID
     */
    private Long trainProjId;

    /**
     * 关键词（人员姓名、身份证、企业名称）
     */
    private String keyword;

    /**
     * Copied from keyword by the service before the query, so the mapper can match it in a second
     * way; callers leave it empty.
     */
    private String keywordEn;
}
