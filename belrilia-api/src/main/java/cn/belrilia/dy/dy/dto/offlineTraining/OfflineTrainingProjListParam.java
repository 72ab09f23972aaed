package cn.belrilia.dy.dy.dto.offlineTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 分页查询 - 线下培训项目查询条件DTO
 */
@Data // 如果实现了equals方法, 则必须实现canEqual
@Accessors(chain = true)
// 注意: 如果DTO实体继承了其他DTO实体, 则必须配置(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class OfflineTrainingProjListParam extends JqGridParam {

    /**
     * 用户区域ID
     */
    private Long userAreaId;

    /**
     * 用户区域层级
     */
    private Byte userAreaLevel;

    /**
     * 培训项目档案状态
     */
    private Byte trainProfileStatus;
}
