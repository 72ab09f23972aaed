/*
 * Reads the first sheet of an uploaded spreadsheet, runs every cell through SpringEncryptUtils
 * decryption or encryption according to the flag, writes the result into a new workbook in memory,
 * uploads it to object storage and returns its URL. processExcel drives these steps in a fixed
 * order: readExcel, transformData, writeExcelToStream, then OSSPutObject and getUrl. Rows travel
 * between the steps as lists of column-index-to-text maps. writeExcel builds the same kind of
 * workbook but streams it to a servlet response as a download. The injected OSS client is the only
 * state the class holds.
 */
package cn.belrilia.dy.dy.manager;

import cn.belrilia.encrypt.spring.utils.SpringEncryptUtils;
import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.modules.uploader.FileResourceEnum;
import cn.belrilia.modules.uploader.FileUploadSimple;
import cn.belrilia.modules.uploader.UploadFileParameter;
import cn.belrilia.modules.uploader.UploadFilePathEnum;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.read.listener.ReadListener;
import com.alibaba.excel.write.builder.ExcelWriterBuilder;
import com.alibaba.excel.write.builder.ExcelWriterSheetBuilder;

import jakarta.servlet.http.HttpServletResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
@AllArgsConstructor
public class ExcelDataProcessor {

    /**
     * Set through the constructor that Lombok generates, so Spring injects it when it creates the
     * component.
     */
    private final OssClientBean ossClientBean;


    // 主函数
    public String processExcel(MultipartFile file, Boolean ed) throws IOException {

        // 步骤1:读取Excel文件
        List<Map<Integer, String>> originalData = readExcel(file.getInputStream());

        // 步骤2:转换数据
        List<Map<Integer, String>> transformedData = transformData(originalData, ed);

        // 步骤3:生成新的Excel文件
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The whole new workbook is held in this byte buffer, and its bytes are what gets uploaded
        // below.
        writeExcelToStream(transformedData, outputStream);

        // The random UUID in front of the original filename keeps two uploads with the same name
        // from overwriting each other under the same directory path.
        String uploadFile = UploadFileParameter.FILE_PATH + FileResourceEnum.supervise_05.getCode() + File.separator
            + UploadFilePathEnum.Common.getPath() + File.separator  + FileUploadSimple.getDataPath() + File.separator
            + UUID.randomUUID() + "-" + file.getOriginalFilename();

        // The stored content is the transformed workbook, not the uploaded file, but it keeps the
        // uploaded file's original name. The returned object path is then turned into a URL.
        String objectPath = ossClientBean.OSSPutObject(uploadFile, file.getOriginalFilename(),
            new ByteArrayInputStream(outputStream.toByteArray()));
        return ossClientBean.getUrl(objectPath);
    }

    // 读取Excel文件，假设使用EasyExcel
    private List<Map<Integer, String>> readExcel(InputStream inputStream) {
        List<Map<Integer, String>> dataList = new ArrayList<>();

        // Only the first sheet is read, and rows arrive as column index to cell text maps; no row is
        // taken as a header, so the first row is transformed like the others.
        EasyExcel.read(inputStream)
            .sheet()
            .headRowNumber(0)
            .registerReadListener(new ReadListener<Map<Integer, String>>() {
                @Override
                public void invoke(Map<Integer, String> data, AnalysisContext context) {
                    // Rows are appended in the order they are read, so the output keeps the
                    // input's row order.
                    dataList.add(data);
                }

                @Override
                public void doAfterAllAnalysed(AnalysisContext context) {
                    // Runs once, after the last row, and reports the number of rows collected.
                    System.out.println("Excel文件读取完成，共" + dataList.size() + "行数据");
                }
            })
            .doRead();

        return dataList;
    }

    // 转换数据，ed为true时解密，否则加密每个单元格
    private List<Map<Integer, String>> transformData(List<Map<Integer, String>> originalData, Boolean ed) {
        List<Map<Integer, String>> transformedData = new ArrayList<>();

        for (Map<Integer, String> rowData : originalData) {
            // Each row gets a new map under the same column indexes, so every value stays in its
            // original column even when some columns in the row are absent.
            Map<Integer, String> transformedRow = new HashMap<>();
            for (Map.Entry<Integer, String> entry : rowData.entrySet()) {
                Integer columnIndex = entry.getKey();
                String originalValue = entry.getValue();
                String transformedValue;

                // ed must not be null, because unboxing a null Boolean here throws
                // NullPointerException.
                if (ed) {
                    // With ed true, every cell is decrypted, including cells in the first row,
                    // since no header row was set aside.
                    transformedValue = SpringEncryptUtils.decrypt(originalValue);
                } else {
                    // 加密数据
                    transformedValue = SpringEncryptUtils.encrypt(originalValue);
                }

                transformedRow.put(columnIndex, transformedValue);
            }

            transformedData.add(transformedRow);
        }

        return transformedData;
    }

    // 输出Excel文件到HttpServletResponse对象
    private void writeExcel(HttpServletResponse response, List<Map<Integer, String>> data) throws IOException {
        // 设置响应头
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setCharacterEncoding("utf-8");
        // URLEncoder turns spaces into "+". They are rewritten as %20 so the filename* parameter
        // below decodes back to spaces.
        String fileName = URLEncoder.encode("transformed_data", StandardCharsets.UTF_8.name()).replaceAll("\\+", "%20");
        // The .xlsx extension is added after encoding, so it is sent as written.
        response.setHeader("Content-disposition", "attachment;filename*=utf-8''" + fileName + ".xlsx");

        // 创建Excel文件流
        try (OutputStream outputStream = response.getOutputStream()) {
            // 使用EasyExcel按照sheet写入数据
            ExcelWriterBuilder writerBuilder = EasyExcel.write(outputStream);
            // The try-with-resources block closes the response stream once doWrite has finished.
            ExcelWriterSheetBuilder sheetBuilder = writerBuilder.sheet("转换后的数据");
            sheetBuilder.doWrite(data);
        }
    }

    // 输出Excel文件到OutputStream对象
    private void writeExcelToStream(List<Map<Integer, String>> dataList, ByteArrayOutputStream outputStream) {
        // The sheet name here differs from the one writeExcel uses.
        EasyExcel.write(outputStream)
            .sheet("转换后数据")
            .doWrite(dataList);
    }
}
