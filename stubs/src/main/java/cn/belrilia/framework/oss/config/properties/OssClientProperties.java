// Stand-in for the object-storage settings: the local storage folder and the asynch (remote upload) switch.
package cn.belrilia.framework.oss.config.properties;

import java.nio.file.Paths;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 对象存储配置（本地存储）
 */
@Data
@ConfigurationProperties(prefix = "oss")
public class OssClientProperties {

    /**
     * 本地存储目录；文件存放在其下的 upload/ 中
     */
    private String local = "./data/oss/";

    /**
     * 是否把文件转存到对象存储后删除本地副本；本地存储时保持 false
     */
    private boolean asynch = false;

    /**
     * 存储目录的绝对路径（相对路径按工作目录解析），以 "/" 结尾
     */
    public String getLocal() {
        String absolute = Paths.get(local).toAbsolutePath().normalize().toString().replace('\\', '/');
        return absolute.endsWith("/") ? absolute : absolute + "/";
    }
}
