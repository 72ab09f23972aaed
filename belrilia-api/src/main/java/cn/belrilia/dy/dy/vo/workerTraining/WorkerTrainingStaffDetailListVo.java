/*
 * Carries one company's row in a training project's staff detail list: project id, name and dates,
 * plus the company's id, name, credit code and area, with both dates serialized to JSON as
 * yyyy-MM-dd strings.
 */
package cn.belrilia.dy.dy.vo.workerTraining;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;

@Data
public class WorkerTrainingStaffDetailListVo implements Serializable {

    /**
     * 培训项目id
     */
    private Long trainProjId;
    /**
     * 企业ID
     */
    private Long cid;

    /**
     * 企业名称
     */
    private String companyName;

    /**
     * 社会统一信用代码
     */
    private String creditCode;

    /**
     * 所属区域id
     */
    private Long detailAreaId;
    /**
     * Display name paired with detailAreaId.
     */
    private String detailAreaName;
    /**
     * 培训项目名称
     */
    private String trainProjName;
    /**
     * 培训起始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate trainBeginDate;
    /**
     * 培训结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate trainEndDate;
}
