package cn.belrilia.dy.dy.dto;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 服务指导记录详情---查询参数
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ServiceGuidanceRecordsDetailParam extends JqGridParam {

    /**
     * 企业ID（即汇总列表中一行的id）
     */
    @NotNull(message = "企业id不能为空")
    private Long cid;
}
