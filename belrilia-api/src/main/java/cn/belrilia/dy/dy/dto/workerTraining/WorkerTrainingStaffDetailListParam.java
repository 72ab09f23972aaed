/*
 * Carries a JqGridParam grid request plus one staff id; Lombok equality also compares the
 * inherited fields.
 */
package cn.belrilia.dy.dy.dto.workerTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>Description : 培训人员DTO</p>
 * packageName : cn.belrilia.dy.dto.workerTraining
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WorkerTrainingStaffDetailListParam extends JqGridParam {

    /**
     * Id of the training staff record this request refers to.
     */
    private Long trainStaffId;

}
