// Datacentre API type: a stored file's record (table sys_file) with its full address.
package cn.belrilia.modules.datacentre.model.system;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 系统文件。
 */
@Data
public class SysFileModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 所属企业id
     */
    private Long cid;

    /**
     * 文件来源，见 FileResourceEnum
     */
    private Integer resource;

    private String fileName;

    private String fileSize;

    private String fileExt;

    /**
     * 文件内容的 MD5
     */
    private String fileHash;

    /**
     * 存储的相对路径（或对象存储地址）
     */
    private String ossUrl;

    /**
     * 可访问的完整地址
     */
    private String fullOssurl;

    private String creatorIp;

    private Long createBy;

    private LocalDateTime createDate;
}
