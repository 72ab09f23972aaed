/*
 * Seeds the area chain and companies with ApiBxTest.seed, triggers the supervision-unit handler
 * through the executor's HTTP endpoint as the admin would, and then waits for what the handler
 * writes. The /run answer only acknowledges the trigger, so the result is read from the company
 * table once it has been filled.
 */
package cn.belrilia.dy.bx;

import cn.belrilia.dy.bx.controller.api.ApiBxTest;
import cn.belrilia.dy.dy.DyApplication;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The job handler, run through the executor's /run as the XXL-JOB admin does.
 */
@SpringBootTest(classes = DyApplication.class)
@AutoConfigureMockMvc
@ActiveProfiles("test")
class CompanyTaskTest {

    @Autowired
    private JdbcTemplate jdbc;
    @Value("${xxl.job.executor.port}")
    private int port;
    @Value("${xxl.job.accessToken}")
    private String accessToken;

    @Test
    void supervisionUnitFollowsTheBelongTypeLevel() throws Exception {
        ApiBxTest.seed(jdbc);
        // The body names the BEAN handler by its registered name, and the header carries the
        // executor's access token, which the call needs to be accepted.
        HttpRequest run = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/run"))
                .header("XXL-JOB-ACCESS-TOKEN", accessToken).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"jobId\":5,\"executorHandler\":\"CompanyTask-supervisionUnitName\","
                        + "\"logId\":5,\"logDateTime\":0,\"glueType\":\"BEAN\",\"broadcastTotal\":1}")).build();
        assertEquals("{\"code\":200}", HttpClient.newHttpClient().send(run, HttpResponse.BodyHandlers.ofString()).body());
        // The job runs after /run has answered, so this polls at most 100 times, 200 ms apart
        // (about 20 seconds). The seed leaves supervision_unit out, so a non-null value marks the
        // handler's work. Through the seeded organizations, 99501 to 99504 from province down to
        // street, belong types 0, 2 and 1 map to the street's, the city's and the province's unit.
        for (int i = 0; i < 100 && jdbc.queryForObject("SELECT supervision_unit FROM company WHERE id = 995003", Long.class) == null; i++) {
            Thread.sleep(200);
        }
        // belong type 0 -> own area, 2 -> city, 1 -> province
        assertEquals(List.of(Map.of("u", 99504L, "a", 995101001000L), Map.of("u", 99502L, "a", 995100000000L),
                Map.of("u", 99501L, "a", 995000000000L)), jdbc.queryForList(
                "SELECT supervision_unit u, supervision_area_id a FROM company WHERE id BETWEEN 995001 AND 995003 ORDER BY id"));
    }
}
