/*
 * Exercises the /bx/api routes against rows the test owns: a four-level area chain, one
 * organization per level, and six companies with patrols, files and risk rows. seed rewrites these
 * rows before every test, and CompanyTaskTest reuses it. Each call fetches a token and then posts
 * JSON; assertions read the answer with JsonPath, and the push tests also read the stored change
 * row.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.belrilia.dy.dy.DyApplication;

import com.jayway.jsonpath.JsonPath;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * /bx/api routes over own rows: areas 9950.., companies 995001-995006.
 */
@SpringBootTest(classes = DyApplication.class)
@AutoConfigureMockMvc
@ActiveProfiles("test")
public class ApiBxTest {

    /**
     * S is the street area that every company sits in, spliced into SQL as text. D is a quoted SQL
     * timestamp written as update_date of every area and company, so time-window queries find
     * them.
     */
    static final String S = "995101001000", D = "'2021-06-15 12:00:00'";
    /**
     * A one-day window that contains D.
     */
    static final String WINDOW = "\"beginTime\":\"2021-06-15 00:00:00\",\"endTime\":\"2021-06-16 00:00:00\"";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;

    /** Resets the rows these tests use. */
    public static void seed(JdbcTemplate j) {
        Long p = 995000000000L, c = 995100000000L, d = 995101000000L, s = 995101001000L;
        // Each row is id, parent, level, then the province, city, district and street ids, filled
        // only down to the row's own level. The province's parent is 0.
        Long[][] areas = {{p, 0L, 1L, p, null, null, null}, {c, p, 2L, p, c, null, null}, {d, c, 3L, p, c, d, null}, {s, d, 4L, p, c, d, s}};
        for (int i = 0; i < 4; i++) {
            j.update("REPLACE INTO sys_area (id,parent_id,level,province_id,city_id,area_id,street_id,name,update_date) "
                    + "VALUES (?,?,?,?,?,?,?,'测试'," + D + ")", (Object[]) areas[i]);
            // Organization 99501+i belongs to area i, so 99501 is the province's and 99504 the
            // street's.
            j.update("REPLACE INTO organization (id,name,area_id) VALUES (?,'测试',?)", 99501 + i, areas[i][0]);
        }
        // Clears the six companies' patrols and pending changes so counts and clue states start
        // empty. 995001 gets a finished patrol whose files are stored as "995012, 995011", with a
        // space, plus a sign file; 995002 gets an unfinished patrol. Risk rows are added only for
        // these two.
        j.batchUpdate("DELETE FROM patrol WHERE cid BETWEEN 995001 AND 995006",
                "INSERT INTO patrol (cid,area_id,status,patrol_time,year,patrol_file,unit_manage_sign) VALUES (995001," + S
                        + ",1,'2019-05-01',2019,'995012, 995011',995013),(995002," + S + ",0,'2019-06-01',2019,NULL,NULL)",
                "REPLACE INTO sys_file (id,oss_url) VALUES (995011,'upload/i5/a.jpg'),(995012,'upload/i5/b.jpg'),(995013,'upload/i5/s.png')",
                "REPLACE INTO company_risk_status (cid,declare_risk,check_risk) VALUES (995001,1,0),(995002,0,0)",
                "DELETE FROM company_proposed_change WHERE cid BETWEEN 995001 AND 995006");
        // id, business state, belong type, card level, days since last patrol (of 2018; 0: now, this year)
        int[][] rows = {{995001, 1, 0, 1, 100}, {995002, 1, 2, 1, 80}, {995003, 1, 1, 2, 200}, {995004, 1, 0, 2, 170},
                {995005, 2, 0, 0, 0}, {995006, 1, 0, 2, 10}};
        for (int[] r : rows) {
            // cid equals id. NULLIF turns card level 0 into NULL, so 995005 has no card level.
            j.update("REPLACE INTO company (id,cid,name,area_id,business_state,belong_type,card_level,update_date) "
                    + "VALUES (?,?,'测试'," + S + ",?,?,NULLIF(?,0)," + D + ")", r[0], r[0], r[1], r[2], r[3]);
            // Each company's latest patrol lies the given number of days ago. Only the 0-day row
            // gets the current year, so 995005 holds the only finished patrol dated this year.
            j.update("INSERT INTO patrol (cid,area_id,status,patrol_time,year) VALUES (?," + S + ",1,NOW() - INTERVAL ? DAY,?)",
                    r[0], r[4], r[4] == 0 ? LocalDate.now().getYear() : 2018);
        }
    }

    /** Posts to /bx/api/{path} with a token. */
    private String call(String path, String json) throws Exception {
        // Each call gets its own token from getToken, taken from the answer's data field, and
        // sends it in dy_token.
        String t = JsonPath.read(mvc.perform(post("/bx/api/getToken").contentType("application/json")
                .content("{\"appId\":\"dy-client\",\"appSecret\":\"dy-client-secret\"}")).andReturn().getResponse().getContentAsString(), "$.data");
        return mvc.perform(post("/bx/api/" + path).header("dy_token", t).contentType("application/json").content(json))
                .andReturn().getResponse().getContentAsString();
    }

    private <T> T get(String path, String json, String jsonPath) throws Exception {
        return JsonPath.read(call(path, json), jsonPath);
    }

    @BeforeEach
    void setUp() {
        // Reseeding undoes the change rows that the push tests store.
        seed(jdbc);
    }

    @Test
    void areasUnderTheSearchedAreaInTheTimeWindow() throws Exception {
        // The searched city is listed itself, along with its district and street, in id order; the
        // province above it is not.
        assertEquals(List.of(995100000000L, 995101000000L, 995101001000L),
                get("area/getData", "{\"searchAreaId\":995100000000," + WINDOW + "}", "$.data.rows[*].id"));
        // Day-only times are accepted and give the same window.
        assertEquals(List.of(995100000000L, 995101000000L, 995101001000L), get("area/getData",
                "{\"searchAreaId\":995100000000,\"beginTime\":\"2021-06-15\",\"endTime\":\"2021-06-16\"}", "$.data.rows[*].id"));
        // An end before the seeded day leaves nothing.
        assertEquals(0, (int) get("area/getData", "{\"searchAreaId\":995100000000,\"endTime\":\"2021-06-14 00:00:00\"}", "$.data.records"));
    }

    @Test
    void companiesOfTheAreaPaged() throws Exception {
        // Companies of the street count for the district, so all six match, and page 2 of 4 rows
        // holds the fifth and sixth.
        String body = call("company/getData", "{\"searchAreaId\":995101000000,\"page\":2,\"rows\":4," + WINDOW + "}");
        assertEquals(6, (int) JsonPath.read(body, "$.data.records"));
        assertEquals(List.of(995005, 995006), JsonPath.read(body, "$.data.rows[*].id"));
    }

    @Test
    void needInspectionByCardThenOverdue() throws Exception {
        String body = call("company/getNeedInspectionData", "{\"cidList\":[995006,995005,995004,995003,995002,995001]}");
        // The cids are sent in reverse order. The answer drops 995005 (business state 2) and
        // 995006 (patrolled 10 days ago), and lists the card level 1 companies before the level 2
        // ones.
        assertEquals(List.of(995001, 995002, 995003, 995004), JsonPath.read(body, "$.data.rows[*].cid"));
        // 100 and 200 days since the last patrol are overdue; 80 days at card level 1 and 170 days
        // at card level 2 are not.
        assertEquals(List.of(true, false, true, false), JsonPath.read(body, "$.data.rows[*].overdue"));
    }

    @Test
    void riskStatusNarrowedByHaveRisk() throws Exception {
        String cids = "{\"cidList\":[995001,995002,995003]";
        // 995003 has no risk row yet still counts: without haveRisk all three come back, and it is
        // listed among those without risk.
        assertEquals(3, (int) get("risk/pull", cids + "}", "$.data.records"));
        assertEquals(List.of(995001), get("risk/pull", cids + ",\"haveRisk\":true}", "$.data.rows[*].cid"));
        assertEquals(List.of(995002, 995003), get("risk/pull", cids + ",\"haveRisk\":false}", "$.data.rows[*].cid"));
    }

    @Test
    void finishedPatrolsWithFilesAndYearStatus() throws Exception {
        // Only 995001's patrol in that year is finished; 995002's has status 0.
        String body = call("patrol/listFinishedPatrol", "{\"year\":2019,\"searchAreaId\":995101000000}");
        assertEquals(List.of(995001), JsonPath.read(body, "$.data.rows[*].cid"));
        // Files come back in stored order, and the space after the comma is tolerated.
        assertEquals(List.of(995012, 995011), JsonPath.read(body, "$.data.rows[0].patrolFileUrl[*].id"));
        assertTrue(JsonPath.<String>read(body, "$.data.rows[0].unitManageSignUrl").endsWith("/upload/i5/s.png"));
        // no year: this year's
        assertEquals(List.of(995005), get("patrol/listFinishedPatrol", "{\"searchAreaId\":" + S + "}", "$.data.rows[*].cid"));
        String path = "patrol/getCompanyPatrolStatusByYear";
        // Gives true only for a finished patrol of that company in that year.
        assertEquals(true, get(path, "{\"cid\":995001,\"year\":2019}", "$.data"));
        assertEquals(false, get(path, "{\"cid\":995002,\"year\":2019}", "$.data"));
        assertEquals(false, get(path, "{\"cid\":995001,\"year\":2020}", "$.data"));
    }

    @Test
    void oversizedPageOrUnknownAreaIsRefused() throws Exception {
        // cidList is sent too, for the routes that read one; each route refuses more than 1000
        // rows per page.
        for (String p : new String[]{"company/getData", "company/getNeedInspectionData", "risk/pull", "patrol/listFinishedPatrol"}) {
            assertEquals("每页最多1000条记录", get(p, "{\"rows\":1001,\"cidList\":[995001]}", "$.msg"));
        }
        for (String p : new String[]{"area/getData", "company/getData", "patrol/listFinishedPatrol"}) {
            // 995999 is not a seeded area id.
            assertEquals("该行政区划不存在", get(p, "{\"searchAreaId\":995999}", "$.msg"));
        }
    }

    private String push(String json) throws Exception {
        return JsonPath.read(call("companyChange/push", json), "$.msg");
    }

    private Object status(String sourceId, String jsonPath) throws Exception {
        // In the tests below, the data is 0 after a push that differs from the company's state and
        // 2 after one that matches it.
        return get("companyChange/getClueStatue", "{\"sourceId\":\"" + sourceId + "\"}", jsonPath);
    }

    @Test
    void closePushIsPendingAndRepushUpdatesIt() throws Exception {
        // A close push for 995004, which is still in business; reasonType and fileIds are filled
        // in per call.
        String close = "{\"historicalData\":false,\"sourceId\":\"I5-CLOSE\",\"cid\":995004,\"stopType\":1,\"reasonType\":%d,\"fileIds\":\"%s\"}";
        assertEquals("推送成功", push(close.formatted(1, "995011,995012")));
        assertEquals(0, status("I5-CLOSE", "$.data"));
        // A repeated sourceId overwrites the one stored row, so its files become 995013 alone and
        // the clue stays pending.
        assertEquals("推送成功", push(close.formatted(3, "995013")));
        assertEquals(List.of("995013"), jdbc.queryForList("SELECT file_ids FROM company_proposed_change WHERE source_id = 'I5-CLOSE'", String.class));
        assertEquals(0, status("I5-CLOSE", "$.data"));
    }

    @Test
    void pushMatchingTheCompanyStateIsConfirmedAtOnce() throws Exception {
        // 995003 is in business, which stopType 5 matches, so the clue is confirmed at once.
        assertEquals("推送成功", push("{\"sourceId\":\"I5-NORMAL\",\"cid\":995003,\"stopType\":5}"));
        assertEquals(2, status("I5-NORMAL", "$.data"));
        // historical: files may be left out; the company is closed already
        assertEquals("推送成功", push("{\"historicalData\":true,\"sourceId\":\"I5-HIST\",\"cid\":995005,\"stopType\":1,\"reasonType\":1}"));
        // 995005 has business state 2; the push passes without files because historicalData is
        // true.
        assertEquals(2, status("I5-HIST", "$.data"));
    }

    @Test
    void invalidPushesAndUnknownClueAreRefused() throws Exception {
        // Each push below is refused on one point: an unknown stopType, an unknown company, a
        // close with four files (at most three are allowed), a cross-city move into the company's
        // own city, and a move within the district to an area above street level.
        assertEquals("stopType参数非法", push("{\"sourceId\":\"I5-X\",\"cid\":995004,\"stopType\":9}"));
        assertEquals("该企业不存在于浙里卫企", push("{\"sourceId\":\"I5-X\",\"cid\":995999,\"stopType\":1}"));
        assertEquals("变更类型为注销时，佐证材料最多三份",
                push("{\"sourceId\":\"I5-X\",\"cid\":995004,\"stopType\":1,\"reasonType\":1,\"fileIds\":\"1,2,3,4\"}"));
        assertEquals("变更类型为跨市变更时，变更区域不能是原址的本市范围内",
                push("{\"sourceId\":\"I5-X\",\"cid\":995004,\"stopType\":2,\"fileIds\":\"1\",\"stopAreaId\":995101000000}"));
        assertEquals("变更类型为区县内变更时，变更区域需精确到街道级别",
                push("{\"sourceId\":\"I5-X\",\"cid\":995004,\"stopType\":4,\"stopAreaId\":995101000000}"));
        // None of the refused pushes stored a clue.
        assertEquals("该线索不存在", status("I5-X", "$.msg"));
    }
}
