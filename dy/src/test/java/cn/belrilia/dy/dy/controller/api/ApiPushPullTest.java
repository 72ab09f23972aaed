/*
 * Drives the outside-facing push and pull routes under /api, fetching a fresh token for each call.
 * Results are checked with SQL, through the /bx list routes and through the personnel statistics
 * service. Names, codes, phone numbers and source ids end in R so each run's rows differ from
 * those left by earlier runs. Tests that need a company or person push it first, while the risk
 * and big data center checks read rows already in the test database.
 */
package cn.belrilia.dy.dy.controller.api;

import cn.belrilia.dy.dy.dto.home.DyHomePersonnelParam;
import cn.belrilia.dy.dy.provider.IDyOrganizationUserProviderService;
import cn.belrilia.dy.dy.vo.home.DyHomePersonnelDetailVo;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.jayway.jsonpath.JsonPath;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Pushes (company, personnel, patrol) and pulls (risk, big data center) from outside, with a real token.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class ApiPushPullTest {

    /** Unique per run: the test database keeps earlier runs' rows. */
    private static final String R = String.valueOf(System.currentTimeMillis() % 1_000_000_000L);

    /**
     * The five big data center list routes, each held to the same date-range and format rules.
     */
    private static final String[] LISTS = {"getDyCompanyList", "getDyCompanyGuideList", "getDyCompanyPatrolList",
            "getDyCompanyReformList", "getDyPatrolInfoList"};

    @Autowired
    private MockMvc mvc;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private IDyOrganizationUserProviderService userProvider;

    /**
     * Each call gets a new token from /api/getToken and posts the JSON body with it in dy_token.
     */
    private String call(String path, String json) throws Exception {
        String token = JsonPath.read(mvc.perform(post("/api/getToken").contentType(MediaType.APPLICATION_JSON)
                .content("{\"appId\":\"dy-client\",\"appSecret\":\"dy-client-secret\"}")).andReturn()
                .getResponse().getContentAsString(), "$.data");
        return mvc.perform(post(path).header("dy_token", token).contentType(MediaType.APPLICATION_JSON).content(json))
                .andReturn().getResponse().getContentAsString();
    }

    private <T> T read(String path, String json, String jsonPath) throws Exception {
        return JsonPath.read(call(path, json), jsonPath);
    }

    private String company(String src, String name, String code, long area) throws Exception {
        // An empty name drops the whole name field from the body, so a push with no name can be
        // sent.
        return read("/api/company/push", String.format("{\"dataSourceId\":\"%s\",\"name\":\"%s\",\"unifiedSocialCc\":\"%s\","
                + "\"detailAreaId\":%d,\"businessState\":1,\"legalName\":\"新法人\",\"occManagerName\":\"管\","
                + "\"occManagerTel\":\"1\"}", src, name, code, area).replace("\"name\":\"\",", ""), "$.msg");
    }

    private static String person(String src, String name, String tel, String roles) {
        // roles is spliced raw into the array, so "1,2" becomes [1,2]. Area, organization and
        // account are the same for every person.
        return String.format("{\"areaId\":330783002000,\"organizationName\":\"南市街道\",\"fullName\":\"%s\",\"tel\":\"%s\","
                + "\"roleList\":[%s],\"accountId\":1,\"dataSourceId\":\"%s\",\"isValid\":true}", name, tel, roles, src);
    }

    private String patrol(String src, String companySrc, String personSrc) throws Exception {
        // Links the patrol to a company and a person by their push source ids. The raw body is
        // returned because callers read either the new id or the message.
        return call("/api/patrol/push", String.format("{\"patrolInfo\":{\"sourceId\":\"%s\",\"companySourceId\":\"%s\","
                + "\"patrolPeopleSourceId\":\"%s\",\"patrolStatus\":1,\"patrolTime\":\"2025-12-31 23:00:00\"}}",
                src, companySrc, personSrc));
    }

    @Test
    void companyPushStoresANewDongyangCompany() throws Exception {
        // A minute before now, written in GMT+8 in the API's date format, so the list query below
        // starts before this push.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String since = f.format(new Date(System.currentTimeMillis() - 60000));
        assertThat(company("C1" + R, "新企业" + R, "N1" + R, 330783001000L)).isEqualTo("成功");
        // A pushed company gets data source 2 and a company_dy row holding the push's source id.
        // The detail area is kept as sent, and the supervision unit and area are filled in by the
        // push.
        assertThat(jdbc.queryForMap("SELECT c.data_source, c.supervision_unit, c.supervision_area_id, c.area_detail_id, "
                + "d.data_source_dy_id FROM company c JOIN company_dy d ON d.cid = c.id WHERE c.name = ?", "新企业" + R))
                .containsEntry("data_source", 2).containsEntry("supervision_unit", 76L)
                .containsEntry("supervision_area_id", 330783000000L).containsEntry("area_detail_id", 330783001000L)
                .containsEntry("data_source_dy_id", "C1" + R);
        // The /bx company list, started at since with the largest allowed page, shows the new
        // company.
        List<String> names = read("/bx/api/company/getData", "{\"rows\":1000,\"beginTime\":\"" + since + "\"}", "$.data.rows[*].name");
        assertThat(names).contains("新企业" + R);
    }

    @Test
    void companyPushRefusesRepeatsBadAreasAndConflicts() throws Exception {
        // The first push stores C2, so any later push under C2 is a repeat whatever else it
        // carries. Each C3 push after that fails on one point: an unknown area, a known area
        // outside the covered city, a taken name with another code, a taken code with another
        // name, or no name.
        company("C2" + R, "冲突企业" + R, "N2" + R, 330783000000L);
        assertThat(company("C2" + R, "别名" + R, "X" + R, 330783000000L)).isEqualTo("该企业已被推送过");
        assertThat(company("C3" + R, "别名" + R, "X" + R, 999L)).isEqualTo("该行政区划不存在于浙里卫企应用");
        assertThat(company("C3" + R, "别名" + R, "X" + R, 330102000000L)).isEqualTo("该行政区划不存在于浙里卫企应用的东阳市");
        assertThat(company("C3" + R, "冲突企业" + R, "X" + R, 330783000000L)).isEqualTo("该企业名称已存在于浙里卫企应用，但信用代码不相同");
        assertThat(company("C3" + R, "别名" + R, "N2" + R, 330783000000L)).isEqualTo("该企业信用代码已存在于浙里卫企应用，但名称不相同");
        assertThat(company("C3" + R, "", "X" + R, 330783000000L)).isEqualTo("企业名称不能为空");
        // A company inserted straight into the table with is_dec set is refused by name. A second
        // try gets the same answer, so the refusal stores nothing that would turn it into a
        // repeat.
        long id = IdWorker.getId();
        jdbc.update("INSERT INTO company (id, cid, name, unified_social_cc, area_id, area_detail_id, data_source, is_dec) "
                + "VALUES (?, ?, ?, ?, 330783001000, 330783001000, 1, 1)", id, id, "已分类" + R, "D" + R);
        for (int i = 0; i < 2; i++) {
            assertThat(company("C7" + R, "已分类" + R, "D" + R, 330783000000L)).isEqualTo("该企业名称已存在于浙里卫企应用，且是已分类状态");
        }
    }

    @Test
    void companyPushTakesOverAnOnlineTrainingCompany() throws Exception {
        long id = IdWorker.getId();
        // An existing company with data source 1 and the same name and code is taken over, not
        // duplicated: its row keeps its id and gets the pushed legal name, data source 2, the
        // source id, a supervision unit and a company_dy row.
        jdbc.update("INSERT INTO company (id, cid, name, unified_social_cc, area_id, area_detail_id, legal_name, data_source) "
                + "VALUES (?, ?, ?, ?, 330783001000, 330783001000, '旧法人', 1)", id, id, "培训企业" + R, "T" + R);
        assertThat(company("C4" + R, "培训企业" + R, "T" + R, 330783000000L)).isEqualTo("成功");
        assertThat(jdbc.queryForMap("SELECT c.legal_name, c.data_source, c.data_source_id, c.supervision_unit, d.data_source_dy_id "
                + "FROM company c JOIN company_dy d ON d.cid = c.id WHERE c.id = ?", id))
                .containsEntry("legal_name", "新法人").containsEntry("data_source", 2).containsEntry("data_source_id", "C4" + R)
                .containsEntry("supervision_unit", 76L).containsEntry("data_source_dy_id", "C4" + R);
    }

    @Test
    void personnelPushStoresThenRenewsWithRoles() throws Exception {
        String push = "/api/personnel/pushAndRenewMultiple";
        // Two people, with roles 1 and 2 and with role 2. The query that follows gathers each
        // user's valid role rows by source id.
        assertThat((String) read(push, "[" + person("U1" + R, "甲", "15" + R, "1,2") + "," + person("U2" + R, "乙", "16" + R, "2")
                + "]", "$.msg")).isEqualTo("成功");
        String roles = "SELECT GROUP_CONCAT(r.role_id ORDER BY r.role_id) FROM dy_user_role r JOIN dy_organization_user u "
                + "ON u.id = r.user_id WHERE r.is_valid = 1 AND u.data_source_id = ?";
        assertThat(jdbc.queryForObject(roles, String.class, "U1" + R)).isEqualTo("1,2");
        assertThat(jdbc.queryForObject(roles, String.class, "U2" + R)).isEqualTo("2");
        // Renewing U1 with a new name and role 3 updates its single user row and leaves 3 as its
        // only valid role.
        call(push, "[" + person("U1" + R, "甲改", "15" + R, "3") + "]");
        assertThat(jdbc.queryForMap("SELECT full_name, role, COUNT(*) n FROM dy_organization_user WHERE data_source_id = ?",
                "U1" + R)).containsEntry("full_name", "甲改").containsEntry("role", "3").containsEntry("n", 1L);
        assertThat(jdbc.queryForObject(roles, String.class, "U1" + R)).isEqualTo("3");
    }

    @Test
    void personnelBatchWithRepeatsOrNothingIsRefused() throws Exception {
        String push = "/api/personnel/pushAndRenewMultiple";
        // A batch that repeats a source id, or a phone number, is refused whole, so neither U3 nor
        // U4 is stored. An empty batch answers code 500.
        assertThat((String) read(push, "[" + person("U3" + R, "丙", "13" + R, "1") + "," + person("U3" + R, "丁", "14" + R, "1")
                + "]", "$.msg")).isEqualTo("本次推送数据组中存在重复数据来源ID");
        assertThat((String) read(push, "[" + person("U3" + R, "丙", "13" + R, "1") + "," + person("U4" + R, "丁", "13" + R, "1")
                + "]", "$.msg")).isEqualTo("本次推送数据组中存在重复手机号");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM dy_organization_user WHERE data_source_id IN (?, ?)",
                Integer.class, "U3" + R, "U4" + R)).isZero();
        assertThat((Integer) read(push, "[]", "$.code")).isEqualTo(500);
    }

    @Test
    void patrolPushCountsInTheListsAndStatistics() throws Exception {
        company("C5" + R, "巡查企业" + R, "N5" + R, 330783000000L);
        call("/api/personnel/pushAndRenewMultiple", "[" + person("U5" + R, "巡" + R, "17" + R, "2") + "]");
        // The patrol push answers the new patrol's id, which appears in the finished list for the
        // year of the patrol time.
        long id = ((Number) JsonPath.read(patrol("P5" + R, "C5" + R, "U5" + R), "$.data")).longValue();
        assertThat(id).isPositive();
        List<Number> ids = read("/bx/api/patrol/listFinishedPatrol", "{\"rows\":1000,\"year\":2025}", "$.data.rows[*].id");
        assertThat(ids).anyMatch(n -> n.longValue() == id);
        // The person's own area, so the statistics include them; the unique name picks their row,
        // which counts exactly one patrol.
        DyHomePersonnelParam param = new DyHomePersonnelParam().setSearchAreaId(330783002000L);
        param.setRows(1000);
        assertThat(userProvider.listPersonPatrolNum(param).getRows()).filteredOn(v -> ("巡" + R).equals(v.getFullName()))
                .extracting(DyHomePersonnelDetailVo::getPatrolNum).containsExactly(1);
    }

    @Test
    void patrolPushRefusesRepeatsAndUnknownPeopleOrCompanies() throws Exception {
        company("C6" + R, "巡查企业六" + R, "N6" + R, 330783000000L);
        call("/api/personnel/pushAndRenewMultiple", "[" + person("U6" + R, "巡六", "18" + R, "2") + "]");
        // The first patrol is stored, so the same source id is refused next. The pushes after it
        // refuse an unknown person, then an unknown company.
        patrol("P6" + R, "C6" + R, "U6" + R);
        assertThat(patrol("P6" + R, "C6" + R, "U6" + R)).contains("已存在导入id为“P6" + R + "”的巡查");
        assertThat(patrol("P7" + R, "C6" + R, "none")).contains("巡查人员id信息不存在，请确认是否已同步");
        assertThat(patrol("P7" + R, "none", "U6" + R)).contains("没有当前企业的基础信息，无法导入巡查数据");
    }

    @Test
    void riskPullAnswersTheKnownCompanies() throws Exception {
        // "none" is left out; the known companies come back in the order sent, each with its
        // declare and training risk flags.
        String body = call("/api/risk/pull", "[\"DY-C-0001\",\"DY-C-0004\",\"none\"]");
        assertThat(JsonPath.<List<String>>read(body, "$.data[*].dataSourceId")).containsExactly("DY-C-0001", "DY-C-0004");
        assertThat(JsonPath.<List<Boolean>>read(body, "$.data[*].declareRisk")).containsExactly(true, false);
        assertThat(JsonPath.<List<Boolean>>read(body, "$.data[*].trainingRisk")).containsExactly(false, true);
    }

    @Test
    void bigDataCenterListsKeepToTheDateRange() throws Exception {
        // seeded ids: 1 created in 2024, 3 in 2025, in each of the five tables
        for (String list : LISTS) {
            // A range inside one year lists id 3 and not id 1. An end date alone has no lower
            // bound, so it lists 1 but not 3.
            List<Integer> in2025 = read("/api/bigDataCenter/" + list,
                    "{\"startDate\":\"2025-01-01\",\"endDate\":\"2025-12-31\",\"pageSize\":100}", "$.data.list[*].id");
            assertThat(in2025).as(list).contains(3).doesNotContain(1);
            List<Integer> upTo2024 = read("/api/bigDataCenter/" + list, "{\"endDate\":\"2024-12-31\"}", "$.data.list[*].id");
            assertThat(upTo2024).as(list).contains(1).doesNotContain(3);
            // A date not in yyyy-MM-dd form is refused with a message naming the start or the end
            // date.
            assertThat((String) read("/api/bigDataCenter/" + list, "{\"startDate\":\"2024/01/01\"}", "$.msg"))
                    .isEqualTo("开始时间格式错误，请使用yyyy-MM-dd");
            assertThat((String) read("/api/bigDataCenter/" + list, "{\"endDate\":\"31.12.2024\"}", "$.msg"))
                    .isEqualTo("结束时间格式错误，请使用yyyy-MM-dd");
        }
    }
}
