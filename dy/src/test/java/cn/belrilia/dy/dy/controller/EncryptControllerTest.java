/*
 * Drives the encryption routes with a token from /api/getToken. Text goes through encryptHandler
 * and back through decryptHandler. A generated Excel sheet is uploaded to processExcel, whose
 * answer is the address of the processed file; that file is fetched and read with EasyExcel. Each
 * encrypted cell is decrypted with the text route, so the sheet and text routes must share one
 * cipher.
 */
package cn.belrilia.dy.dy.controller;

import com.alibaba.excel.EasyExcel;
import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Encryption jobs: text round trip, and an Excel sheet encrypted cell by cell and decrypted back.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class EncryptControllerTest {

    @Autowired
    private MockMvc mvc;

    private String token() throws Exception {
        String body = mvc.perform(post("/api/getToken").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"appId\":\"dy-client\",\"appSecret\":\"dy-client-secret\"}"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data");
    }

    /**
     * The body is read as UTF-8 because it carries Chinese text.
     */
    private String text(String path, String s, String token) throws Exception {
        return mvc.perform(get(path).param("s", s).header("dy_token", token))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void textIsEncryptedAndDecryptedBack() throws Exception {
        String token = token();
        String plain = "东阳职业健康 abc-123";
        String cipher = text("/encrypt/encryptHandler", plain, token);
        assertThat(cipher).isNotBlank().isNotEqualTo(plain);
        assertThat(text("/encrypt/decryptHandler", cipher, token)).isEqualTo(plain);
        // A blank input gives an empty answer rather than a cipher of the space, and an empty
        // cipher decrypts to empty.
        assertThat(text("/encrypt/encryptHandler", " ", token)).isEmpty();
        assertThat(text("/encrypt/decryptHandler", "", token)).isEmpty();
    }

    /** Posts the sheet, then fetches the file at the answered address. */
    private byte[] process(byte[] xlsx, String name, boolean ed, String token) throws Exception {
        // ed false encrypts and true decrypts. The answer body is the address of the processed
        // file, not the file itself.
        String url = mvc.perform(multipart("/encrypt/processExcel")
                        .file(new MockMultipartFile("file", name, null, xlsx))
                        .param("ed", String.valueOf(ed)).header("dy_token", token))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        // The address must be absolute on the loopback host and lie under /upload/. It is then
        // fetched through MockMvc from the same application.
        assertThat(url).startsWith("http://127.0.0.1:").contains("/upload/");
        return mvc.perform(get(URI.create(url)))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
    }

    private static List<Map<Integer, String>> rows(byte[] xlsx) {
        // headRowNumber(0) reads the first row as data, so the header comes back as row 0. Each
        // row maps a column index to its cell text.
        return EasyExcel.read(new ByteArrayInputStream(xlsx)).sheet().headRowNumber(0).doReadSync();
    }

    @Test
    void excelIsEncryptedCellByCellAndDecryptedBack() throws Exception {
        String token = token();
        List<List<String>> source = Arrays.asList(
                Arrays.asList("姓名", "电话", "地址"),
                Arrays.asList("张三", "13800000001", "东阳市"),
                Arrays.asList("李四", "13800000002", "金华市"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out).sheet("s").doWrite(source);

        byte[] encrypted = process(out.toByteArray(), "名单.xlsx", false, token);
        List<Map<Integer, String>> encRows = rows(encrypted);
        // Every cell, header included, becomes a cipher that differs from the plain text and
        // decrypts to it through the text route.
        assertThat(encRows).hasSize(source.size());
        for (int r = 0; r < source.size(); r++) {
            assertThat(encRows.get(r)).hasSize(3);
            for (int c = 0; c < 3; c++) {
                String cell = encRows.get(r).get(c);
                assertThat(cell).isNotEqualTo(source.get(r).get(c));
                assertThat(text("/encrypt/decryptHandler", cell, token)).isEqualTo(source.get(r).get(c));
            }
        }

        // Decrypting the encrypted sheet gives the source back, cell for cell in column order.
        List<Map<Integer, String>> back = rows(process(encrypted, "名单-加密.xlsx", true, token));
        assertThat(back).hasSize(source.size());
        for (int r = 0; r < source.size(); r++) {
            assertThat(back.get(r).values()).containsExactlyElementsOf(source.get(r));
        }
    }

    @Test
    void emptyOrNonExcelFileIsRefused() throws Exception {
        String token = token();
        // Both refusals are 400s whose reason is the error message: an empty part, then a .csv
        // name.
        mvc.perform(multipart("/encrypt/processExcel").file(new MockMultipartFile("file", "a.xlsx", null, new byte[0]))
                        .param("ed", "false").header("dy_token", token))
                .andExpect(status().isBadRequest()).andExpect(status().reason("上传的文件不能为空"));
        mvc.perform(multipart("/encrypt/processExcel").file(new MockMultipartFile("file", "a.csv", null, "a,b".getBytes()))
                        .param("ed", "false").header("dy_token", token))
                .andExpect(status().isBadRequest()).andExpect(status().reason("请上传Excel文件（.xlsx或.xls格式）"));
    }
}
