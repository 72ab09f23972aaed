/*
 * Accepts a multipart file upload, stores it, and records it through the remote file service,
 * returning only the record id. The MD5 of the content is checked first, and identical content
 * returns the existing record's id without storing anything. Otherwise the type is detected from
 * the content bytes and checked against the configured types, and the name's main part is stripped
 * of HTML. The file is written under a UUID-prefixed name to a local directory built from the
 * resource code, the common path and a data path. When the OSS client is asynchronous, the file is
 * pushed to OSS and the local copy deleted before the record is saved.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.hutool.core.io.FileTypeUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.digest.MD5;
import cn.hutool.http.HtmlUtil;
import cn.belrilia.dy.bx.vo.ApiBxFileVo;
import cn.belrilia.dy.dy.bootstrap.properties.SysProperties;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.utils.ServletUtils;
import cn.belrilia.framework.core.utils.file.FileUtils;
import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;
import cn.belrilia.modules.uploader.FileResourceEnum;
import cn.belrilia.modules.uploader.FileUploadSimple;
import cn.belrilia.modules.uploader.UploadFileParameter;
import cn.belrilia.modules.uploader.UploadFilePathEnum;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * api接口文件上传
 * </p>
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/bx/api/file")
@Validated
public class ApiBxFileController extends ControllerSupport {
    private final SysProperties sysProperties;
    private final OssClientBean ossClientBean;

    @DubboReference
    private ISysFileProvideService sysFileService;

    /**
     * 上传文件
     */
    @CrossOrigin(origins = "*")
    @PostMapping("upload")
    public ResponseData<ApiBxFileVo> upload(HttpServletRequest request, @RequestPart("file") MultipartFile fileData)
            throws IOException {
        // The whole file is read into memory for the hash; because the hash is the dedupe key, two
        // uploads with different names but the same bytes share one record.
        String hashCode = MD5.create().digestHex(fileData.getBytes());
        // 判断hash值是否存在
        SysFileModel existSysFile = this.sysFileService.getFileByHash(hashCode);
        if (Objects.nonNull(existSysFile)) {
            ApiBxFileVo vo = new ApiBxFileVo();
            vo.setId(existSysFile.getId());
            // This early return comes before the type and name checks run.
            return ResponseData.success("文件上传成功(hash值存在)！", vo);
        }

        // 判断文件类型
        final String type;
        // A fresh stream is opened so detection reads from the start of the content;
        // try-with-resources closes it afterwards.
        try (InputStream head = fileData.getInputStream()) {
            type = FileTypeUtil.getType(head, true);
        }
        // The type comes from the content, not the client's file name, so renaming a file does not
        // change whether it is accepted.
        if (!this.sysProperties.getSupportFileTypes().contains(type)) {
            return ResponseData.fail("不支持的文件类型！");
        }

        // 移除标签
        String originalFilename = fileData.getOriginalFilename();
        String mainName = FileUtils.getPrefix(originalFilename);
        // filter and then cleanHtmlTag strip markup; a name made only of tags ends up blank and is
        // rejected below.
        mainName = HtmlUtil.cleanHtmlTag(HtmlUtil.filter(mainName));

        if (StrUtil.isBlank(mainName)) {
            return ResponseData.fail("文件名不合法！");
        }

        // The suffix is the detected type, so the file is stored and served as that type whatever
        // suffix the client's name gives.
        originalFilename = mainName + "." + type;
        // 文件上传
        String ossFileName = UUID.randomUUID() + "-" + originalFilename;
        // uploadDir ends with a separator, so the UUID name is appended directly, and the same
        // relative path serves as the local subpath and the initial ossUrl.
        final String uploadDir = UploadFileParameter.FILE_PATH + FileResourceEnum.supervise_05.getCode() + File.separator
                + UploadFilePathEnum.Common.getPath() + File.separator + FileUploadSimple.getDataPath() + File.separator;
        // realPath is the local disk location; ossUrl stays the relative path unless the OSS
        // upload replaces it with the URL it returns.
        String realPath = this.ossClientBean.getLocal() + uploadDir + ossFileName;
        String ossUrl = uploadDir + ossFileName;

        // The file is written locally first because OSSPutObject takes a File read from realPath.
        FileUtils.writeFromStream(fileData, realPath);
        if (this.ossClientBean.isAsynch()) {
            // 上传至OSS
            ossUrl = this.ossClientBean.OSSPutObject(ossFileName, new File(realPath), ossUrl, originalFilename);
            // 删除临时保存的文件
            FileUtil.del(realPath);
        }

        // 保存文件记录
        SysFileModel file = new SysFileModel();
        // The record stores the detected type as its extension and the byte count as a string; cid
        // is left null.
        file.setCid(null);
        file.setOssUrl(ossUrl);
        file.setResource(FileResourceEnum.supervise_05.getValue());
        file.setFileName(originalFilename);
        file.setFileSize(String.valueOf(fileData.getSize()));
        file.setFileExt(type);
        file.setFileHash(hashCode);
        file.setCreatorIp(ServletUtils.getClientIP(request));
        file = this.sysFileService.addSysFile(file, null);

        final ApiBxFileVo vo = new ApiBxFileVo();
        vo.setId(file.getId());
        // Returns the new record's id through the plain constructor instead of a success message.
        return new ResponseData<>(vo);
    }

}
