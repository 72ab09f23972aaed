/*
 * Exposes endpoints under /encrypt, which the MVC interceptor guards: two GET handlers pass a
 * query string to the shared encrypt and decrypt utilities, and a POST handler checks an uploaded
 * spreadsheet before handing it to ExcelDataProcessor and returning that processor's string
 * result.
 */
package cn.belrilia.dy.dy.controller;

import cn.belrilia.dy.dy.manager.ExcelDataProcessor;
import cn.belrilia.encrypt.spring.utils.SpringEncryptUtils;
import cn.belrilia.framework.core.utils.StringUtils;
import cn.belrilia.framework.web.core.ControllerSupport;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@Validated
@RestController
@RequestMapping(value = "/encrypt")
@RequiredArgsConstructor
public class EncryptController extends ControllerSupport {

    private final ExcelDataProcessor excelDataProcessor;

    @GetMapping(value = "encryptHandler")
    public String encryptHandler(String s) {
        // Missing or blank input returns null, giving an empty response body, so the utility never
        // sees blank input.
        if (StringUtils.isBlank(s)) {
            return null;
        }
        return SpringEncryptUtils.encrypt(s);
    }

    @GetMapping(value = "decryptHandler")
    public String decryptHandler(String s) {
        if (StringUtils.isBlank(s)) {
            return null;
        }
        return SpringEncryptUtils.decrypt(s);
    }

    /**
     * The optional ed flag defaults to true when the request omits it and is forwarded unchanged
     * to ExcelDataProcessor.
     */
    @PostMapping(value = "processExcel")
    public String processExcel(@RequestParam("file") MultipartFile file,
                               HttpServletResponse response,
                               @RequestParam(value = "ed", required = false, defaultValue = "true") Boolean ed) throws IOException {
        if (file.isEmpty()) {
            // sendError commits the error response, so the handler returns null and writes nothing
            // more.
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "上传的文件不能为空");
            return null;
        }

        // 验证文件类型
        String fileName = file.getOriginalFilename();
        // Only the client-supplied file name's ending is checked, and case-sensitively, so
        // "report.XLSX" is rejected.
        if (fileName == null || (!fileName.endsWith(".xlsx") && !fileName.endsWith(".xls"))) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, "请上传Excel文件（.xlsx或.xls格式）");
            return null;
        }
        return excelDataProcessor.processExcel(file, ed);
    }
}
