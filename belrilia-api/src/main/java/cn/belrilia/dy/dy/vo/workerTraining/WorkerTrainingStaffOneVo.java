package cn.belrilia.dy.dy.vo.workerTraining;

import lombok.Data;

import java.io.Serializable;

/**
 * 现场培训-人员详情
 */
@Data
public class WorkerTrainingStaffOneVo implements Serializable {

    /**
     * 人员姓名
     */
    private String name;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 手机号
     */
    private String tel;

    /**
     * 性别; derived from idCard: 1 male, 0 female.
     */
    private Integer gender;

    /**
     * 年龄; derived from idCard.
     */
    private Integer age;
}
