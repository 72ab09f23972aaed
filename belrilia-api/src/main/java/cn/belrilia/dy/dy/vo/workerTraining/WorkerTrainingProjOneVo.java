/*
 * One worker-training project, with the same company, publisher, sign-in and date fields as the
 * list row but no status. Jackson writes the dates as year-month-day strings. signInNums starts at
 * 0, so a count that is never set reads as zero rather than null.
 */
package cn.belrilia.dy.dy.vo.workerTraining;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Lombok generates every getter and setter here, since no accessor is written by hand.
 */
@Data
public class WorkerTrainingProjOneVo implements Serializable {

    /** id */
    private Long                    id;
    /** cid */
    private Long                    cid;
    /** 公司名称 */
    private String                  companyName;
    /** 信用代码 */
    private String                  creditCode;
    /** 培训项目名称 */
    private String                  trainProjName;
    /** 发布单位id */
    private Long                    trainPublishUnitId;
    /** 发布单位名称 */
    private String                  trainPublishUnit;
    /** 签到人数 */
    private Integer                 signInNums = 0;
    /** 签到二维码 */
    private String                  signInQrCode;
    /** 开始日期 */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate               trainBeginDate;
    /** 结束日期 */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate               trainEndDate;
    /** 培训内容 */
    private String                  trainContent;
}
