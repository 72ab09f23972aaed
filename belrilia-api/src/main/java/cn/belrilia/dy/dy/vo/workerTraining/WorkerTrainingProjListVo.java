/*
 * One worker-training project as a list row, with its company, publisher, sign-in count and QR
 * code, status, and project dates. Lombok @Data creates the accessors. The status label is the
 * exception: it is computed from the numeric status byte on each read.
 */
package cn.belrilia.dy.dy.vo.workerTraining;

import cn.belrilia.modules.health.enums.train.TrainProfileStatusEnum;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Objects;

/**
 * A getter for trainProfileStatusStr is declared by hand, so Lombok generates only its setter.
 */
@Data
public class WorkerTrainingProjListVo implements Serializable {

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
    /** 培训状态 */
    private Byte                    trainProfileStatus;
    /**
     * Setting this has no effect on reads, because the getter below never returns it.
     */
    private String                  trainProfileStatusStr;
    /** 开始日期 */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate               trainBeginDate;
    /** 结束日期 */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private LocalDate               trainEndDate;
    /** 培训内容 */
    private String                  trainContent;

    public String getTrainProfileStatusStr() {
        // A null status gives "-". Otherwise the byte is resolved through TrainProfileStatusEnum.
        return Objects.isNull(this.trainProfileStatus) ? "-" : TrainProfileStatusEnum.getNameByValue(this.trainProfileStatus);
    }
}
