// Stand-in for the uploader's naming helpers: the date folder and numbered file names.
package cn.belrilia.modules.uploader;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.RandomUtil;

import java.util.Date;

/**
 * 上传文件的目录与文件名规则
 */
public final class FileUploadSimple {

    private FileUploadSimple() {
    }

    /**
     * 按当天日期的目录名，如 "20250101"
     */
    public static String getDataPath() {
        return DateUtil.format(new Date(), DatePattern.PURE_DATE_PATTERN);
    }

    /**
     * 由时间戳和随机数组成的文件名，带上给定扩展名（不带点），如 "17356896000001234.pdf"
     */
    public static String getNumberName(String suffix) {
        return System.currentTimeMillis() + RandomUtil.randomNumbers(4) + "." + suffix;
    }
}
