// Stand-in for the uploader's sub-folders by file kind.
package cn.belrilia.modules.uploader;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 上传文件的分类子目录
 */
@Getter
@AllArgsConstructor
public enum UploadFilePathEnum {
    Common("common"), // 通用文件
    CERT("cert"); // 证书文件

    private final String path;
}
