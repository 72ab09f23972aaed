/*
 * Turns offline-training staff records into PDF certificates and records them.
 * generateCertificateV1 loads certificate data for the given ids, builds one map per person and
 * passes it to generateCertificateV1Sub. That method renders a Thymeleaf template to HTML and
 * converts it to a landscape A4 PDF under the local storage root. In asynch mode it then uploads
 * the PDF and deletes the local copy, and in every case it registers the file through the remote
 * file service. Once the file has an id, the staff row is linked, the company is flagged, and the
 * certificate may also be synced to the training-info service.
 */
package cn.belrilia.dy.dy.manager;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.resource.ResourceUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.IdcardUtil;
import cn.hutool.crypto.digest.MD5;
import cn.belrilia.dy.dy.service.dy.IDyCompanyService;
import cn.belrilia.dy.dy.service.dy.IMasService;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingStaffService;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCertificateVo;
import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;
import cn.belrilia.modules.health.supervise.entity.trainPlan.TrainCertModel;
import cn.belrilia.modules.health.supervise.service.trainPlan.ISyncTrainInfoService;
import cn.belrilia.modules.uploader.FileResourceEnum;
import cn.belrilia.modules.uploader.FileUploadSimple;
import cn.belrilia.modules.uploader.UploadFileParameter;
import cn.belrilia.modules.uploader.UploadFilePathEnum;

import com.itextpdf.html2pdf.ConverterProperties;
import com.itextpdf.html2pdf.HtmlConverter;
import com.itextpdf.html2pdf.resolver.font.DefaultFontProvider;
import com.itextpdf.io.font.FontProgramFactory;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.font.FontProvider;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;

@Service
@Slf4j
public class CertificateManager {

    @Autowired
    private IOfflineTrainingStaffService offlineTrainingStaffService;
    @Autowired
    private IDyCompanyService dyCompanyService;
    @Autowired
    private OssClientBean ossClientBean;
    @Autowired
    private IMasService masService;
    /**
     * Dubbo remote services: file registration and certificate sync cross a service boundary, so
     * their failures surface as exceptions here.
     */
    @DubboReference
    private ISysFileProvideService sysFileProvideService;
    @DubboReference
    private ISyncTrainInfoService syncTrainInfoService;

    @Autowired
    private TemplateEngine templateEngine;

    /**
     * Regular and bold TTF fonts registered with the PDF converter, so the template's Chinese text
     * has glyphs to render with.
     */
    private static final String FONT_MS_YH = "/templates/msyh.ttf";
    private static final String FONT_MS_YH_BOLD = "/templates/msyhbd.ttf";
    private static final String AUTHOR = "示例科技公司";
    private static final String CREATOR = "示例管理平台";
    private static final String KEYWORDS = "线下培训证书";
    /**
     * Classpath background image, handed to the template as imgUrl.
     */
    private static final String TEMPLATE_PNG = "templates/cert.png";
    private static final String TEMPLATE_CERTIFICATE =  "offlineTrainingCertificate";

    public static final String mobiles = "13900000000";

    /**
     * Expects signOutTime as a Date, plus name, id and cid. On an empty map, a PDF failure or a
     * registration failure it returns quietly after logging, and no staff or company row is
     * changed.
     */
    private void generateCertificateV1Sub(Map<String, Object> dataMap, String templateName, String pdfFileName) {
        if (MapUtil.isEmpty(dataMap)) {
            return;
        }
        // 设置证书有效期
        Date expiryDate = DateUtil.offsetMonth((Date) dataMap.get("signOutTime"), 12);

        // 准备Thymeleaf的上下文
        Context context = new Context();
        // Every map entry becomes a template variable, so the template can read any key the caller
        // put in, including imgUrl.
        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            context.setVariable(entry.getKey(), entry.getValue());
        }
        // The formatted strings use new names, so the raw Date under signOutTime stays available
        // to the template.
        context.setVariable("signOutTimeStr", DateUtil.format((Date) dataMap.get("signOutTime"), "yyyy-MM-dd"));
        context.setVariable("expiryDateStr", DateUtil.format(expiryDate, "yyyy-MM-dd"));

        String processedHtml = templateEngine.process(templateName, context);
        // A snowflake id prefix keeps stored names distinct even when two people share a name; the
        // readable name is kept only in the file record.
        String ossFileName = IdUtil.getSnowflakeNextIdStr() + "_" + FileUploadSimple.getNumberName(FileUtil.getSuffix(pdfFileName));
        // The same relative directory serves as the local subpath and as the upload directory
        // passed to OSSPutObject.
        String uploadDir = UploadFileParameter.FILE_PATH + FileResourceEnum.DY.getCode() + File.separator
            + UploadFilePathEnum.CERT.getPath() + File.separator + FileUploadSimple.getDataPath() + File.separator;
        String realPath = ossClientBean.getLocal() + uploadDir + ossFileName;
        // On Windows File.separator yields backslashes, so they become forward slashes for the URL
        // form, while realPath keeps the platform form.
        String ossUrl = (uploadDir + ossFileName).replace("\\", "/");
        // 创建PdfWriter和PdfDocument对象
        try {
            // HtmlConverter closes the document when it finishes, so the file is complete before
            // its size and hash are read below.
            PdfWriter pdfWriter = new PdfWriter(FileUtil.getOutputStream(realPath));
            PdfDocument pdfDocument = new PdfDocument(pdfWriter);
            PageSize pageSize = PageSize.A4;
            // rotate returns a new, swapped rectangle, so the result must be reassigned to get
            // landscape A4.
            pageSize = pageSize.rotate();
            // 消除页面边距
            pageSize.applyMargins(0, 0, 0, 0, true);
            // 设置页面大小
            pdfDocument.setDefaultPageSize(pageSize);
            // 设置元数据
            pdfDocument
                .getDocumentInfo()
                .setAuthor(AUTHOR)
                .setCreator(CREATOR)
                .setKeywords(KEYWORDS)
                .setTitle(String.format("%s的证书", dataMap.get("name")))
                .setSubject(String.format("%s的证书", dataMap.get("name")));
            ConverterProperties properties = new ConverterProperties();
            // 添加字体提供者
            FontProvider fontProvider = new DefaultFontProvider();
            // 添加自定义字体
            fontProvider.addFont(FontProgramFactory.createFont(FONT_MS_YH));
            fontProvider.addFont(FontProgramFactory.createFont(FONT_MS_YH_BOLD));

            properties.setFontProvider(fontProvider);
            // 使用Pdfhtml进行转换
            HtmlConverter.convertToPdf(processedHtml, pdfDocument, properties);

        } catch (Exception e) {
            log.error("生成PDF时出错：", e);
            // A rendering failure ends here, before any file record or staff link is written.
            return;
        }

        log.debug("生成PDF成功，路径：{}", FileUtil.getAbsolutePath(realPath));

        SysFileModel file = new SysFileModel();
        file.setResource(FileResourceEnum.DY.getValue());
        file.setFileName(FileUtil.getPrefix(pdfFileName));
        // Size and hash are read from the local file, so they must come before the optional delete
        // below.
        file.setFileSize(String.valueOf(FileUtil.size(new File(realPath))));
        file.setFileExt(FileUtil.getSuffix(pdfFileName));
        // The hash is taken from the PDF content, so only an identical file reuses the full URL of
        // the earlier record, even when two people share a name.
        file.setFileHash(MD5.create().digestHex(new File(realPath)));
        file.setOssUrl(ossUrl);

        // A hash match only copies the full URL; a new record is still added afterwards.
        SysFileModel existSysFile = sysFileProvideService.getFileByHash(file.getFileHash());
        if (Objects.nonNull(existSysFile)) {
            file.setFullOssurl(existSysFile.getFullOssurl());
        }

        // In asynch mode the file is handed to OSSPutObject with the stored name, directory and
        // readable name, then deleted locally; otherwise it stays at realPath.
        if (ossClientBean.isAsynch()) {
            log.debug("上传证书文件：fileName:{}, ossUrl:{}", file.getFileName(), ossUrl);
            ossClientBean.OSSPutObject(ossFileName, new File(realPath), uploadDir, pdfFileName);

            log.debug("删除证书文件：{}", realPath);
            FileUtil.del(realPath);
        }

        try {
            // addSysFile returns the saved record, whose id links the PDF to the staff row below.
            file = sysFileProvideService.addSysFile(file, 0L);
        } catch (Exception e) {
            log.error("证书文件上传出错：", e);
            return;
        }

        // Without an id nothing is linked or synced, and nothing is logged.
        if (Objects.nonNull(file.getId())) {
            offlineTrainingStaffService.updateFileIdById(Convert.toLong(dataMap.get("id")), file.getId());
            // Any certificate produced for a staff member marks the whole company as having one.
            dyCompanyService.updateIsHasCertificateByCid(true, Convert.toLong(dataMap.get("cid")));

            // 生成证书时同步证书信息
            if (Boolean.TRUE == dataMap.get("isStore")) {
                TrainCertModel trainCertModel = new TrainCertModel();
                // The staff row id fills the online-train id; the creation date is the sign-out
                // time and validity is the expiry computed above.
                trainCertModel.setOnlineTrainId(Convert.toLong(dataMap.get("id")));
                trainCertModel.setCid(Convert.toLong(dataMap.get("cid")));
                trainCertModel.setStaffName(Convert.toStr(dataMap.get("name")));
                trainCertModel.setTrainPersonnelType(Convert.toLong(dataMap.get("trainPersonnelType")));
                trainCertModel.setCertNo(Convert.toStr(dataMap.get("certificateNo")));
                trainCertModel.setCertCreateDate(Convert.toDate(dataMap.get("signOutTime")));
                trainCertModel.setValidityDate(expiryDate);
                trainCertModel.setFileId(file.getId());
                syncTrainInfoService.offlineCertSync(trainCertModel);
            }
        }

    }

    /**
     * A null or empty list does nothing. Each record is handled in its own try, so one failure
     * only logs that record's id and the rest continue.
     */
    public void generateCertificateV1(List<Long> offlineTrainingStaffIdList) {
        if (CollUtil.isEmpty(offlineTrainingStaffIdList)) {
            return;
        }
        List<OfflineTrainingCertificateVo> list = offlineTrainingStaffService.getGeneralCertificateVoList(offlineTrainingStaffIdList);
        // 证书基本信息

        for (OfflineTrainingCertificateVo data : list) {
            try {
                Map<String, Object> dataMap = new HashMap<>();
                // A null flag defaults to true, so such records are synced.
                dataMap.put("isStore", Objects.nonNull(data.getIsStore()) ? data.getIsStore() : true);
                dataMap.put("imgUrl", ResourceUtil.getResource(TEMPLATE_PNG));
                dataMap.put("name", data.getName());
                // Gender comes from the id-card number: code 1 gives 男, any other value gives 女;
                // an unparsable number fails only this person.
                dataMap.put("gender", IdcardUtil.getGenderByIdCard(data.getIdCard()) == 1 ? "男" : "女");
                dataMap.put("idCard", data.getIdCard());
                dataMap.put("trainPersonnelTypeStr", data.getTrainPersonnelTypeStr());
                dataMap.put("signOutTime", data.getSignOutTime());
                // The same issuing-unit text is used on every certificate.
                dataMap.put("trainPublishUnit", "示例发证单位");
                dataMap.put("certificateNo", data.getCertificateNo());
                dataMap.put("id", data.getId());
                dataMap.put("cid", data.getCid());
                dataMap.put("trainPersonnelType", data.getTrainPersonnelType());
                // The name-based file name supplies the record's readable name and extension, and
                // its suffix also feeds the stored name.
                generateCertificateV1Sub(dataMap, TEMPLATE_CERTIFICATE, String.format("%s的证书.pdf", data.getName()));
            } catch (Exception e) {
                log.error("生成证书出错，id：{}", data.getId(), e);
            }
        }
    }

}
