/*
 * Carries the company list filters, adding area and yes/no fields to those of JqGridParam; the
 * generated equals and hashCode include the inherited fields.
 */
package cn.belrilia.dy.dy.dto.offlineTraining;

import cn.belrilia.common.framework.jqgrid.JqGridParam;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class OfflineTrainingCompanyListParam extends JqGridParam {
    private Long userAreaId;
    private Byte userAreaLevel;
    private Long searchAreaId;
    private Byte searchAreaLevel;
    /**
     * Boolean wrappers allow null as a third state besides true and false.
     */
    private Boolean isHasCertificate; // 是否有证
    private Boolean isStore; // 是否入库
}
