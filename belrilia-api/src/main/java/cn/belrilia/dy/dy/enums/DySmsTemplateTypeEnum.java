/*
 * Maps each SMS template type to a Chinese label and an integer code, with static lookups in both
 * directions that scan values() one by one and return null when nothing matches.
 */
package cn.belrilia.dy.dy.enums;

import java.util.Objects;

public enum DySmsTemplateTypeEnum {
    /**
     * 日常短信发送   1 - 8
     */
    THREE_SIMULTANEITY("新改扩建项目“三同时”工作未完成", 1),
    WARNING_SIGNS("职业危害岗位未设置警示标识", 2),
    ARCHIVES("职业卫生档案未建立", 3),
    TRAIN("危害岗位人员未培训", 4),
    REPORT("职业病危害项目未申报", 5),
    PROTECTIVE_EQUIPMENT("防护用品未使用或未记录发放记录", 6),
    PHYSICAL_EXAMINATION("危害岗位人员未体检", 7),
    CHECK("职业病危害因素未检测", 8),

    /**
     * Codes jump from 8 to 11, so getName(9) or getName(10) finds no constant and returns null.
     */
    NONE("告知企业截止某天，风险都已经化解，请继续保持？", 11),
    GO_TO_HSE("提示企业及时去“浙里卫企”化解风险？", 12);

    /**
     * Holds the Chinese label and hides the inherited enum name, so ARCHIVES.getName() gives its
     * label while ARCHIVES.name() still gives "ARCHIVES".
     */
    private String name;
    private Integer value;


    public static String getName(Integer value) {
        if (value == null) {
            return null;
        }
        for (DySmsTemplateTypeEnum c : DySmsTemplateTypeEnum.values()) {
            // Objects.equals compares the Integer codes by value, not by reference.
            if (Objects.equals(c.getValue(), value)) {
                return c.name;
            }
        }
        return null;
    }

    public static Integer getValue(String name) {
        if (name == null) {
            return null;
        }
        for (DySmsTemplateTypeEnum c : DySmsTemplateTypeEnum.values()) {
            // Matches the label, not the constant identifier: getValue("TRAIN") returns null,
            // while getValue("危害岗位人员未培训") returns 4.
            if (c.getName().equals(name)) {
                return c.value;
            }
        }
        return null;
    }

    private DySmsTemplateTypeEnum(final String name, final Integer value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }

}
