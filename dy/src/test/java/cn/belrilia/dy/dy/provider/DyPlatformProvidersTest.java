/*
 * Exercises the company, personnel, service-guidance, SMS-template and MAS providers against the
 * test database in a full Spring context. Each test creates rows under fresh IdWorker ids or
 * i6-prefixed names, so runs do not collide with seeded data or with earlier runs. Some steps go
 * through raw JdbcTemplate SQL, either to set up rows or to change data without passing through
 * the providers. Personnel and patrol data are loaded over the token-protected push API via
 * MockMvc and then read back through the provider.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.bootstrap.properties.MasProperties;
import cn.belrilia.dy.dy.dto.*;
import cn.belrilia.dy.dy.dto.home.DyHomePersonnelParam;
import cn.belrilia.dy.dy.dto.offlineTraining.*;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingChooseCompanyListParam;
import cn.belrilia.dy.dy.entity.*;
import cn.belrilia.dy.dy.service.dy.*;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsListVo;
import cn.belrilia.modules.datacentre.model.supervise.*;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.jayway.jsonpath.JsonPath;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.smarthse.framework.exception.ServiceException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Company, personnel, guidance, SMS-template and MAS providers; each run makes rows of its own. */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class DyPlatformProvidersTest {

    /**
     * WUNING is the detail area given to companies added here, and NANSHI is the area for pushed
     * personnel and guidance rows. The assertions below expect them to resolve to the area names
     * shown there.
     */
    private static final long WUNING = 330783001000L, NANSHI = 330783002000L;

    @Autowired private IDyCompanyProviderService company;
    @Autowired private IDyOrganizationUserProviderService personnel;
    @Autowired private IDyServiceGuidanceRecordsProviderService guidance;
    @Autowired private IDySmsTemplateProviderService sms;
    @Autowired private IMasProviderService mas;
    @Autowired private IDyCompanyService dyCompanyService;
    @Autowired private IOfflineTrainingStaffService staffService;
    @Autowired private IDySmsTemplateService templateService;
    @Autowired private MasProperties masProperties;
    @Autowired private JdbcTemplate jdbc;
    @Autowired private MockMvc mvc;

    /**
     * Saves a company under a new snowflake id with the fixed contact name i6-p and asserts that
     * the save succeeded. A refused save throws ServiceException, which the tests catch through
     * refused().
     */
    private long add(String name) {
        long cid = IdWorker.getId();
        assertTrue(company.save(new DyCompanyAddParam().setCid(cid).setCompanyName(name).setDetailAreaId(WUNING).setName("i6-p")));
        return cid;
    }

    /**
     * Stores a company by giving it a unified social credit code and industry category 4, which
     * the tests expect to be named 家具制造业. It returns the provider's boolean, so callers can assert
     * success or, through refused(), a thrown message.
     */
    private boolean store(long id, String name, String cc) {
        return company.update(new OfflineTrainingCompanyEditParam().setId(id).setName(name).setUnifiedSocialCc(cc)
                .setDetailAreaId(WUNING).setIndustryCategory(4L).setLoginUserId(66L));
    }

    /**
     * Runs the job and asserts that it throws ServiceException with exactly this message.
     */
    private void refused(String msg, Runnable job) {
        assertEquals(msg, assertThrows(ServiceException.class, job::run).getMessage());
    }

    @Test
    void companySavedListedAndFound() {
        String name = "i6-c" + IdWorker.getId();
        long cid = add(name);
        // The new row must appear in the unstored list for its area, with i6-p as the staff name.
        assertTrue(company.getList(new OfflineTrainingCompanyListParam().setSearchAreaId(WUNING).setIsStore(false)).getRows().stream().anyMatch(r -> r.getId() == cid && "i6-p".equals(r.getStaffName())));
        assertEquals("浙江省>金华市>东阳市>吴宁街道", company.getOne(cid).getDetailAreaName());
        // With null, the name check finds the company itself. Passing the company's own id makes
        // the check return false, so that row is not counted against itself.
        assertTrue(company.isHaveThisName(name, null));
        assertFalse(company.isHaveThisName(name, cid));
        // A name clash is reported for two sources, a seeded company name and a name already added
        // by this module, and each source gives its own message.
        refused("该企业名称已存在与浙里卫企", () -> add("东阳市吴宁红木家具有限公司"));
        refused("该企业名称已存在于线下培训人员主动新增用人单位记录", () -> add(name));
    }

    @Test
    void companyStoredMovesStaffOnIdClash() {
        String name = "i6-c" + IdWorker.getId();
        long cid = add(name);
        // The 17-character credit code is refused for its format, while the 18-character one is
        // accepted and stores the company.
        refused("该企业统一社会信用代码格式不正确", () -> store(cid, name, "91330783MA2E96000"));
        assertTrue(store(cid, name, "91330783MA2E960001"));
        assertEquals("家具制造业", company.getOne(cid).getIndustryCategoryName());
        assertTrue(company.getList(new OfflineTrainingCompanyListParam().setIsStore(true)).getRows().stream().anyMatch(r -> r.getId() == cid && "家具制造业".equals(r.getIndustryCategoryName())));
        // Once stored, the company is locked in this module: renaming it is refused and deletion
        // returns false.
        refused("该企业已入库，本模块无法修改，请前往在线培训模块中修改", () -> store(cid, name + "2", "91330783MA2E960001"));
        assertFalse(company.deleteById(cid));

        // The staff record is linked to the company by cid. After the store flag is reset, storing
        // again with a new credit code replaces the company row. The old id then no longer
        // resolves, and the staff record's cid now points to the new row, which carries the new
        // name.
        OfflineTrainingStaff staff = new OfflineTrainingStaff();
        staff.setTrainProjId(96L);
        staff.setCid(cid);
        staffService.save(staff);
        company.updateIsStoreSet0(List.of(cid));
        assertTrue(store(cid, name + "2", "91330783MA2E960002"));
        assertNull(company.getOne(cid));
        Long newId = staffService.getById(staff.getId()).getCid();
        assertEquals(name + "2", company.getOne(newId).getName());
    }

    @Test
    void companyDeleteRefusesCertifiedAndUnknownOnes() {
        String name = "i6-c" + IdWorker.getId();
        long plain = add(name), certified = add(name + "z");
        // Marking a company as certified is enough for delete to return false. An unknown id also
        // returns false rather than throwing.
        dyCompanyService.updateIsHasCertificateByCid(true, certified);
        assertFalse(company.deleteById(certified));
        assertFalse(company.deleteById(IdWorker.getId()));
        assertTrue(company.deleteById(plain));
        // After a successful delete, the name no longer counts as taken.
        assertFalse(company.isHaveThisName(name, null));
    }

    @Test
    void companyListsForQrAndWorkerTraining() {
        String name = "i6-qr" + IdWorker.getId();
        long stored = add(name + "a"), local = add(name + "b");
        assertTrue(store(stored, name + "a", "91330783MA2E960003"));
        CompanySuperviseSearchModel search = new CompanySuperviseSearchModel();
        search.setName(name);
        // Both companies match the shared name prefix, and the QR list must return the stored one
        // before the local one, in exactly this order.
        assertEquals(List.of(stored, local), company.getQRCompanyList(search, 1, 10).getRows().stream().map(CompanySuperviseModel::getId).toList());
        WorkerTrainingChooseCompanyListParam p = new WorkerTrainingChooseCompanyListParam();
        p.setSearchAreaId(WUNING);
        p.setIndustryCategoryList(List.of(1L));
        // A 1000-row page is requested so that the stored company can be found on the single page
        // fetched.
        p.setRows(1000);
        assertTrue(company.getCompanyListForWorkerTraining(p).getRows().stream().anyMatch(r -> r.getCid() == stored));
    }

    /**
     * Posts JSON with the token header and fails the test, showing the body, unless the reply's
     * code is 200. The token is empty when the token route itself is called.
     */
    private String push(String token, String path, String json) throws Exception {
        String body = mvc.perform(post(path).header("dy_token", token).contentType(MediaType.APPLICATION_JSON).content(json))
                .andReturn().getResponse().getContentAsString();
        assertEquals(200, (int) JsonPath.read(body, "$.code"), body);
        return body;
    }

    /**
     * Home-page filter for the NANSHI area and the given role. A null date leaves the search date
     * unset, and otherwise the yyyy-MM-dd text is parsed.
     */
    private DyHomePersonnelParam home(long role, String date) throws Exception {
        return new DyHomePersonnelParam().setSearchAreaId(NANSHI).setRoleId(role)
                .setSearchDate(date == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(date));
    }

    @Test
    void personnelStatistics() throws Exception {
        // The role id is fresh, so only the three people pushed here carry it.
        long role = IdWorker.getId();
        String token = JsonPath.read(push("", "/api/getToken", "{\"appId\":\"dy-client\",\"appSecret\":\"dy-client-secret\"}"), "$.data");
        StringBuilder people = new StringBuilder();
        for (int i = 1; i <= 3; i++) {
            // Builds a JSON array of three people: the first element opens with "[", later ones
            // start with a comma, and the closing "]" is added at the push. The second person gets
            // both role and role+1. Each dataSourceId has the form i6-<role>-<i>, which the
            // patrols use to name their person.
            people.append(i > 1 ? "," : "[").append(String.format("{\"areaId\":%d,\"organizationName\":\"i6-org\",\"fullName\":\"i6-u%d\","
                    + "\"tel\":\"1360000006%d\",\"roleList\":[%s],\"accountId\":96,\"dataSourceId\":\"i6-%d-%d\",\"isValid\":true}",
                    NANSHI, i, i, i == 2 ? role + "," + (role + 1) : role, role, i));
        }
        push(token, "/api/personnel/pushAndRenewMultiple", people + "]");
        // Each entry is a person index and a date. Person 1 has four patrols in 2025-04 and one in
        // 2023, person 2 has three in 2025-05, and person 3 has none.
        String[] patrols = {"1 2025-04-01", "1 2025-04-02", "1 2025-04-03", "1 2025-04-04", "2 2025-05-01", "2 2025-05-02", "2 2025-05-03", "1 2023-05-01"};
        for (int i = 0; i < patrols.length; i++) {
            String[] p = patrols[i].split(" ");
            push(token, "/api/patrol/push", String.format("{\"patrolInfo\":{\"sourceId\":\"i6-%d-pt%d\",\"companySourceId\":\"DY-C-0001\","
                    + "\"patrolPeopleSourceId\":\"i6-%d-%s\",\"patrolStatus\":1,\"patrolTime\":\"%s 10:00:00\"}}", role, i, role, p[0], p[1]));
        }

        PersonnelListParam list = new PersonnelListParam().setSearchAreaId(NANSHI).setRoleId(role);
        // getRecords gives the total number of matches, which is 3 for the role. Filtering on
        // role+1 leaves only i6-u2.
        assertEquals(3, personnel.getList(list).getRecords());
        assertEquals(List.of("i6-u2"), personnel.getList(list.setRoleId(role + 1)).getRows().stream().map(r -> r.getFullName()).toList());
        assertEquals(3, personnel.getHomePersonnelNums(home(role, null)));
        // Without a date, 8 patrols over 3 people gives 2.67. With 2025-06-01 the 2023 patrol
        // drops out, so 7/3 gives 2.33. With 2020-06-01 no patrol counts, and the result is the
        // string "0".
        assertEquals("2.67", personnel.getHomePersonData2(home(role, null)));
        assertEquals("2.33", personnel.getHomePersonData2(home(role, "2025-06-01")));
        assertEquals("0", personnel.getHomePersonData2(home(role, "2020-06-01")));
        // For that date the per-person counts are 4, 3 and 0, in this order.
        assertEquals(List.of(4, 3, 0), personnel.listPersonPatrolNum(home(role, "2025-06-01")).getRows().stream().map(r -> r.getPatrolNum()).toList());
        assertEquals("i6-u2", personnel.getOneByDataSourceId("i6-" + role + "-2").getFullName());
        // An empty data source id yields null rather than any person.
        assertNull(personnel.getOneByDataSourceId(""));
    }

    @Test
    void guidanceSendsCountedAndListedPerCompany() {
        long cid = IdWorker.getId();
        // The company row is written directly with SQL, in NANSHI, using the same value for id and
        // cid.
        jdbc.update("INSERT INTO company (id, cid, name, area_detail_id, business_state) VALUES (?, ?, ?, ?, 1)", cid, cid, "i6-g" + cid, NANSHI);
        // One send happens at a fixed instant years in the past and one at the current time. That
        // gives an accumulated count of 2 but a current-year count of 1.
        for (Object[] s : new Object[][]{{new Date(1588730400000L), "i6-old"}, {new Date(), "i6-new"}}) {
            DyServiceGuidanceRecords r = new DyServiceGuidanceRecords();
            r.setCid(cid);
            r.setSendTime((Date) s[0]);
            r.setSendContent((String) s[1]);
            guidance.save(r);
        }
        ServiceGuidanceRecordsListParam p = new ServiceGuidanceRecordsListParam().setSearchAreaId(NANSHI);
        p.setRows(1000);
        ServiceGuidanceRecordsListVo row = guidance.getList(p).getRows().stream().filter(r -> r.getId() == cid).findFirst().orElseThrow();
        assertEquals(List.of(2, 1, "浙江省金华市东阳市南市街道"), List.of(row.getAccumulatedSendNums(), row.getCurrentYearSendNums(), row.getDetailAreaName()));
        // Detail rows for the company come newest first.
        assertEquals(List.of("i6-new", "i6-old"), guidance.getDetailList(new ServiceGuidanceRecordsDetailParam().setCid(cid))
                .getRows().stream().map(r -> r.getSendContent()).toList());
    }

    private DySmsTemplate template(String content, boolean valid) {
        DySmsTemplate t = new DySmsTemplate();
        // The type is 100000 plus the id modulo 2000000000. Its largest value, 2000099999, stays
        // below the int limit of 2147483647.
        t.setType((int) (100000 + IdWorker.getId() % 2000000000L));
        t.setContent(content);
        t.setIsValid(valid);
        templateService.save(t);
        return t;
    }

    @Test
    void smsTemplateCachedUntilEdited() {
        DySmsTemplate t = template("i6-t1", true);
        SmsTemplateListParam list = new SmsTemplateListParam();
        list.setType(t.getType());
        assertEquals("i6-t1", sms.getList(list).getRows().get(0).getContent());
        assertEquals("i6-t1", sms.getOneByType(t.getType()).getContent());
        // Changing the content by SQL is not seen, because getOneByType still returns i6-t1. Only
        // updateResource makes the new content visible.
        jdbc.update("UPDATE dy_sms_template SET content = 'i6-x' WHERE id = ?", t.getId());
        assertEquals("i6-t1", sms.getOneByType(t.getType()).getContent());
        assertTrue(sms.updateResource(new SmsTemplateEditParam().setId(t.getId()).setContent("i6-t2")));
        assertEquals("i6-t2", sms.getOneByType(t.getType()).getContent());
        // An invalid template is not returned by type, and updateResource refuses to edit it.
        DySmsTemplate off = template("i6-off", false);
        assertNull(sms.getOneByType(off.getType()));
        assertFalse(sms.updateResource(new SmsTemplateEditParam().setId(off.getId()).setContent("i6-e")));
    }

    @Test
    void masGatewayAcceptsOrRefuses() {
        // Two comma-separated mobile numbers are accepted, and a short malformed number is
        // refused.
        assertTrue(mas.sendOrdinaryMsg("13800000006,13900000006", "i6-sms"));
        assertFalse(mas.sendOrdinaryMsg("12345", "i6-sms"));
        String key = masProperties.getSecretKey();
        // A wrong secret key makes the send fail. The finally block puts the real key back on the
        // shared MasProperties bean even if the assertion fails.
        masProperties.setSecretKey("i6-wrong-key");
        try { assertFalse(mas.sendOrdinaryMsg("13800000006", "i6-sms")); } finally { masProperties.setSecretKey(key); }
    }
}
