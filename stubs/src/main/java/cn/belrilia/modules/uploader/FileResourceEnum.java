// Stand-in for the uploader's file sources: the folder code and the source value recorded with each file.
package cn.belrilia.modules.uploader;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 文件来源：code 为存储目录名，value 为文件记录中的来源值（SysFileModel.resource）
 */
@Getter
@AllArgsConstructor
public enum FileResourceEnum {
    supervise_05("supervise_05", 5), // 监管业务
    DY("dy", 20); // 东阳应用

    private final String code;
    private final Integer value;
}
