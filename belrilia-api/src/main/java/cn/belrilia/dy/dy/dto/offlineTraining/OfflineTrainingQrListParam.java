package cn.belrilia.dy.dy.dto.offlineTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 查询 - 二维码签到/签退时的参数DTO
 */
@Data // 如果实现了equals方法, 则必须实现canEqual
@Accessors(chain = true)
// 注意: 如果DTO实体继承了其他DTO实体, 则必须配置(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class OfflineTrainingQrListParam extends JqGridParam {

    /**
     * 培训项目ID
     */
    @NotNull(message = "培训项目ID不能为空")
    private Long trainProjId;

    /**
     * 人员姓名
     */
    @NotBlank(message = "人员姓名不能为空")
    private String name;

    /**
     * 身份证
     */
    @NotBlank(message = "身份证不能为空")
    private String idCard;
}
