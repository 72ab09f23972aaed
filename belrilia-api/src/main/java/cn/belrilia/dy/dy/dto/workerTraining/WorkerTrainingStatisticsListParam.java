/*
 * Grid request for training statistics: JqGridParam plus user area id, area level and business
 * year, with Lombok accessors.
 */
package cn.belrilia.dy.dy.dto.workerTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class WorkerTrainingStatisticsListParam extends JqGridParam {

    private Long userAreaId;

    private Byte userAreaLevel;

    private Integer businessYear;

}
