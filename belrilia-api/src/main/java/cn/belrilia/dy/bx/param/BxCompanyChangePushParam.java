package cn.belrilia.dy.bx.param;

import io.swagger.annotations.ApiModelProperty;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

import java.io.Serializable;

/**
 * 企业信息变更推送param
 */
@Data
public class BxCompanyChangePushParam implements Serializable {

    /**
     * True for a historical (既往) push, which is checked by looser rules.
     */
    @ApiModelProperty(value = "是否既往数据", notes = "true既往数据")
    private Boolean historicalData;

    /**
     * NotBlank rejects null, empty and whitespace-only ids, but only when the parameter is
     * validated.
     */
    @ApiModelProperty(value = "推送方线索id", required = true)
    @NotBlank(message = "sourceId不能为空")
    private String sourceId;

    @ApiModelProperty(value = "企业id", required = true)
    @NotNull(message = "企业id不能为空")
    private Long cid;

    @ApiModelProperty(value = "联系人")
    private String contactName;

    @ApiModelProperty(value = "联系电话")
    private String contactTel;

    /**
     * The codes are those of StopTypeEnums; the service rejects a missing or other value.
     */
    @ApiModelProperty(value = "变更类型", required = true)
    private Integer stopType;

    /**
     * Required for a close (注销); the codes are those of StopTypeForReasonEnums.
     */
    @ApiModelProperty(value = "原因类型")
    private Integer reasonType;

    /**
     * The ids arrive as one comma-separated string. The limit of three appears only in the notes,
     * and no annotation here checks it.
     */
    @ApiModelProperty(value = "佐证材料文件id", notes = "多个用英文逗号分隔，最多三份")
    private String fileIds;

    @ApiModelProperty(value = "变更后区域id")
    private Long stopAreaId;

    /**
     * Also comma-separated, with no count limit and no format check in this class.
     */
    @ApiModelProperty(value = "重复企业cid", notes = "多个用英文逗号分隔")
    private String repeatCid;
}
