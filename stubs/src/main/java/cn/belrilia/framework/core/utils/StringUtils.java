// Stand-in for the framework's string helpers (only what the project calls).
package cn.belrilia.framework.core.utils;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null、空串或只含空白字符时为 true
     */
    public static boolean isBlank(CharSequence str) {
        return StrUtil.isBlank(str);
    }
}
