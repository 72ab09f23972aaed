package cn.belrilia.dy.dy.dto.workerTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 培训项目详情（签到人员）列表 参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkerTrainingProjDetailListParam extends JqGridParam {

    /**
     * 培训项目id
     */
    private Long trainProjId;

}
