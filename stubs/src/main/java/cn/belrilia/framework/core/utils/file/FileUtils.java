// Stand-in for the framework's file helpers: file name parts and saving an upload to disk.
package cn.belrilia.framework.core.utils.file;

import cn.hutool.core.io.FileUtil;
import org.springframework.web.multipart.MultipartFile;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 不带扩展名的文件名，如 "a/b.pdf" 得 "b"
     */
    public static String getPrefix(String fileName) {
        return FileUtil.getPrefix(fileName);
    }

    /**
     * 把上传的文件写到 path（父目录不存在时创建，已有同名文件时覆盖）
     */
    public static File writeFromStream(MultipartFile file, String path) throws IOException {
        return FileUtil.writeFromStream(file.getInputStream(), path);
    }
}
