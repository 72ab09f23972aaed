package cn.belrilia.dy.dy.controller.api;

import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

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
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * File upload job of ApiBxFileController (kept beside ApiTokenTest: from the bx package the application class is
 * not found upwards): a PNG or PDF is stored and registered once, found again by its hash, and served under /upload/.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class ApiBxFileControllerTest {

    @Autowired
    private MockMvc mvc;

    @Autowired
    private ISysFileProvideService sysFileService;

    private String token() throws Exception {
        String body = mvc.perform(post("/api/getToken").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"appId\":\"dy-client\",\"appSecret\":\"dy-client-secret\"}"))
                .andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.data");
    }

    /** The magic header of the type followed by bytes unique to this run, so no stored hash matches. */
    private static byte[] bytes(String magic) {
        return (magic + UUID.randomUUID()).getBytes(StandardCharsets.ISO_8859_1);
    }

    private String upload(byte[] data, String name, String token) throws Exception {
        return mvc.perform(multipart("/bx/api/file/upload").file(new MockMultipartFile("file", name, null, data))
                .header("dy_token", token)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void fileIsStoredRegisteredAndFoundAgainByHash() throws Exception {
        String token = token();
        String[][] cases = {{"\u0089PNG\r\n\u001a\n", "现场照片.png", "png"}, {"%PDF-1.4\n", "整改报告.pdf", "pdf"}};
        for (String[] c : cases) {
            byte[] data = bytes(c[0]);
            String first = upload(data, c[1], token);
            assertThat((Integer) JsonPath.read(first, "$.code")).isEqualTo(200);
            long id = ((Number) JsonPath.read(first, "$.data.id")).longValue();

            List<SysFileModel> files = sysFileService.getListByIds(Collections.singletonList(id));
            assertThat(files).hasSize(1);
            SysFileModel file = files.get(0);
            assertThat(file.getFileName()).isEqualTo(c[1]);
            assertThat(file.getFileExt()).isEqualTo(c[2]);
            assertThat(file.getOssUrl()).startsWith("upload/");
            mvc.perform(get("/" + file.getOssUrl())).andExpect(content().bytes(data));

            String again = upload(data, "other." + c[2], token);
            assertThat((String) JsonPath.read(again, "$.msg")).isEqualTo("文件上传成功(hash值存在)！");
            assertThat(((Number) JsonPath.read(again, "$.data.id")).longValue()).isEqualTo(id);
        }
    }

    @Test
    void fileIsStoredUnderItsDetectedType() throws Exception {
        String body = upload(bytes("\u0089PNG\r\n\u001a\n"), "page.html", token());
        SysFileModel file = sysFileService.getListByIds(List.of(((Number) JsonPath.read(body, "$.data.id")).longValue())).get(0);
        assertThat(file.getFileName()).isEqualTo("page.png");
        assertThat(file.getOssUrl()).endsWith("-page.png");
    }

    @Test
    void unsupportedTypeOrMarkupNameIsRefused() throws Exception {
        String token = token();
        mvc.perform(multipart("/bx/api/file/upload").file(new MockMultipartFile("file", "tool.exe", null, bytes("MZ\u0090\u0000")))
                .header("dy_token", token)).andExpect(jsonPath("$.msg").value("不支持的文件类型！"));
        mvc.perform(multipart("/bx/api/file/upload").file(new MockMultipartFile("file", "<img src=x>.png", null,
                bytes("\u0089PNG\r\n\u001a\n"))).header("dy_token", token)).andExpect(jsonPath("$.msg").value("文件名不合法！"));
    }
}
