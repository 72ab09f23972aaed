package cn.belrilia.dy.dy.dto.workerTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>Description : 培训项目信息DTO</p>
 * packageName : cn.belrilia.dy.dto.workerTraining
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkerTrainingProjListParam extends JqGridParam {

    /**
     * Area scope for the list query; read together with userAreaLevel, both ride alongside the
     * paging fields inherited from JqGridParam.
     */
    private Long userAreaId;

    private Byte userAreaLevel;

    private Byte trainProfileStatus;

    /**
     * 培训项目id; set when the one-project view reuses the list query.
     */
    private Long id;


}
