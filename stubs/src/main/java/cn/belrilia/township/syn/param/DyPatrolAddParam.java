// Stand-in API type of the township sync service: a patrol pushed from the Dongyang system.
package cn.belrilia.township.syn.param;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 东阳巡查导入参数
 */
@Data
public class DyPatrolAddParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @Valid
    @NotNull(message = "巡查信息不能为空")
    private PatrolInfo patrolInfo;

    /**
     * 巡查信息
     */
    @Data
    public static class PatrolInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 巡查来源id，同一来源id只能导入一次 */
        @NotBlank(message = "巡查来源id不能为空")
        private String sourceId;

        /** 企业的东阳数据来源id（企业推送时的 dataSourceId） */
        @NotBlank(message = "企业数据来源id不能为空")
        private String companySourceId;

        /** 巡查人员的数据来源id（人员推送时的 dataSourceId） */
        @NotBlank(message = "巡查人员数据来源id不能为空")
        private String patrolPeopleSourceId;

        /** 巡查名称 */
        private String patrolName;

        /** 巡查情况 1正常 2存在问题 */
        @NotNull(message = "巡查情况不能为空")
        private Integer patrolStatus;

        /** 巡查时间 */
        @NotNull(message = "巡查时间不能为空")
        private Date patrolTime;

        /** 暂停类型 */
        private Integer stopType;

        /** 单位管理签名（文件id） */
        private Long unitManageSign;

        /** 巡查附件（文件id，逗号分隔） */
        private String patrolFile;

        /** 是否存在检查 0否 1是 */
        private Integer ifExistsCheck;

        /** 是否存在申报 */
        private Integer ifExistsDeclare;

        /** 是否存在体检 */
        private Integer ifExistsHealth;

        /** 是否存在安全管理资料 */
        private Integer ifExistsHseFile;

        /** 是否存在个人劳保用品使用情况 */
        private Integer ifExistsPpe;

        /** 是否存在三宝使用情况 */
        private Integer ifExistsThree;

        /** 是否存在培训 */
        private Integer ifExistsTrain;

        /** 是否存在预警推送记录 */
        private Integer ifExistsWarning;
    }
}
