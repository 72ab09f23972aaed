// Stand-in for the common string helpers (only what the project calls).
package cn.belrilia.common.util;

import cn.hutool.core.util.StrUtil;

import javax.smarthse.framework.exception.ServiceException;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 把逗号分隔的数字串（如 "1,2, 3"）转为 Long 列表，保持原顺序与重复项；空白段跳过，
     * null 或空白串得到空列表。含非数字段时抛出业务异常。
     */
    public static List<Long> parseToLongList(String str) {
        List<Long> result = new ArrayList<>();
        if (StrUtil.isBlank(str)) {
            return result;
        }
        for (String part : StrUtil.split(str, ',')) {
            String value = StrUtil.trim(part);
            if (StrUtil.isEmpty(value)) {
                continue;
            }
            try {
                result.add(Long.valueOf(value));
            } catch (NumberFormatException e) {
                throw new ServiceException(String.format("“%s”不是合法的数字", value));
            }
        }
        return result;
    }
}
