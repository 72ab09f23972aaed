// Stand-in API type of the health supervise service: the states of a training profile.
package cn.belrilia.modules.health.enums.train;

import lombok.Getter;

import java.util.Arrays;
import java.util.Objects;

/**
 * 培训档案状态
 */
@Getter
public enum TrainProfileStatusEnum {

    DRAFT((byte) 0, "草稿"),
    PASSED((byte) 1, "已发布");

    private final Byte value;

    private final String name;

    TrainProfileStatusEnum(Byte value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * 状态名称，未知的值返回 "未知"
     */
    public static String getNameByValue(Byte value) {
        return Arrays.stream(values()).filter(i -> Objects.equals(i.value, value))
                .map(TrainProfileStatusEnum::getName).findFirst().orElse("未知");
    }
}
