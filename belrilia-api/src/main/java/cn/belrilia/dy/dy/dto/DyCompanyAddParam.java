package cn.belrilia.dy.dy.dto;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 线下培训人员主动新增用人单位---参数
 */
@Data
@Accessors(chain = true)
public class DyCompanyAddParam implements Serializable {

    /**
     * 企业id; the caller chooses it and it becomes the record's key.
     */
    @NotNull(message = "企业id不能为空")
    private Long cid;

    /**
     * 企业名称
     */
    @NotBlank(message = "企业名称不能为空")
    private String companyName;

    /**
     * 企业所在区域ID
     */
    @NotNull(message = "区域id不能为空")
    private Long detailAreaId;

    /**
     * 新增人员姓名
     */
    private String name;

    /**
     * 新增人员电话
     */
    private String tel;
}
