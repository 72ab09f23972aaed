// Stand-in for the common number helpers (only what the project calls).
package cn.belrilia.common.util.number;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字工具
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /**
     * 计算 dividend / divisor 的百分比，保留两位小数（四舍五入），如 1 与 3 得 "33.33%"。
     * 除数为 0 时得 "0.00%"。
     */
    public static String customDivReturnString(Integer dividend, Integer divisor) {
        if (divisor == 0) {
            return "0.00%";
        }
        BigDecimal rate = BigDecimal.valueOf(dividend).multiply(BigDecimal.valueOf(100))
                .divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP);
        return rate.toPlainString() + "%";
    }
}
