// Stand-in for the object-storage client: keeps objects on local disk under <local>upload/ and gives their http addresses.
package cn.belrilia.framework.oss.bean;

import cn.belrilia.framework.oss.config.properties.OssClientProperties;
import cn.belrilia.modules.uploader.UploadFileParameter;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;
import lombok.extern.slf4j.Slf4j;
import org.springframework.core.env.Environment;
import org.springframework.web.util.UriUtils;

import javax.smarthse.framework.exception.ServiceException;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * 对象存储客户端（本地替身）。
 * <p>
 * 对象存放在存储目录的 upload/oss/ 下（与直接写在 upload/ 下的本地文件分开，调用方在转存后删除本地副本不会删掉对象），
 * 由 MvcConfig 的 /upload/** 对外提供；{@link #getUrl(String)} 给出 http://127.0.0.1:端口/ 加相对路径的地址。
 */
@Slf4j
public class OssClientBean {

    /** 对象在存储目录中的前缀 */
    static final String OBJECT_PREFIX = UploadFileParameter.FILE_PATH + "oss/";

    private final OssClientProperties properties;
    private final Environment environment;

    public OssClientBean(OssClientProperties properties, Environment environment) {
        this.properties = properties;
        this.environment = environment;
    }

    /**
     * 本地存储目录（绝对路径，以 "/" 结尾）
     */
    public String getLocal() {
        return properties.getLocal();
    }

    /**
     * 是否转存到对象存储
     */
    public boolean isAsynch() {
        return properties.isAsynch();
    }

    /**
     * 把本地文件存为对象。ossPath 以 "/" 结尾时是目录，对象名为 ossPath + fileName，否则 ossPath 就是对象名。
     *
     * @return 对象的完整访问地址
     */
    public String OSSPutObject(String fileName, File file, String ossPath, String originalFilename) {
        String key = normalize(ossPath);
        String objectPath = toObjectPath(key.endsWith("/") ? key + fileName : key);
        FileUtil.copy(file, resolve(objectPath), true);
        log.debug("存储对象：{} -> {}（原文件名 {}）", file, objectPath, originalFilename);
        return getUrl(objectPath);
    }

    /**
     * 把输入流存为对象，key 为对象名（相对路径）。
     *
     * @return 对象的相对路径，可交给 {@link #getUrl(String)} 得到访问地址
     */
    public String OSSPutObject(String key, String originalFilename, InputStream inputStream) {
        String objectPath = toObjectPath(normalize(key));
        FileUtil.writeFromStream(inputStream, resolve(objectPath));
        log.debug("存储对象：{}（原文件名 {}）", objectPath, originalFilename);
        return objectPath;
    }

    /**
     * 相对路径（如 upload/...）的访问地址 http://127.0.0.1:端口/相对路径（中文等按 UTF-8 百分号编码）；
     * 已是 http(s) 地址的原样返回，空值原样返回。
     */
    public String getUrl(String path) {
        if (StrUtil.isBlank(path) || StrUtil.startWithAnyIgnoreCase(path, "http://", "https://")) {
            return path;
        }
        String port = environment.getProperty("local.server.port", environment.getProperty("server.port", "8080"));
        return "http://127.0.0.1:" + port + "/" + UriUtils.encodePath(normalize(path), StandardCharsets.UTF_8);
    }

    /** 反斜杠（Windows 的路径分隔符）换成 "/" */
    private static String normalize(String path) {
        return path.replace('\\', '/');
    }

    /** 对象名 -> 存储目录中的相对路径 upload/oss/... */
    private static String toObjectPath(String key) {
        return OBJECT_PREFIX + StrUtil.removePrefix(key, UploadFileParameter.FILE_PATH);
    }

    /** 存储目录中的文件；路径逃出存储目录时拒绝 */
    private File resolve(String relativePath) {
        Path root = Paths.get(getLocal()).toAbsolutePath().normalize();
        Path target = root.resolve(relativePath).normalize();
        if (!target.startsWith(root.resolve(OBJECT_PREFIX).normalize())) {
            throw new ServiceException("非法的文件路径：" + relativePath);
        }
        return target.toFile();
    }
}
