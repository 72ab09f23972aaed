/*
 * Integration tests of the worker training provider service in a full Spring context with the test
 * profile. Before each test, JdbcTemplate seeds an area tree and companies. Small helpers turn
 * maps into parameter beans with BeanUtil, save a project, read its id back by its unique name,
 * and sign people in. The tests check project listing, field checks, editing and deleting, sign-in
 * and reuse of a person, staff and per-project lists, and area training statistics against exact
 * expected values.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.dto.workerTraining.*;
import cn.belrilia.dy.dy.vo.workerTraining.*;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.img.ImgUtil;
import cn.hutool.extra.qrcode.QrCodeUtil;

import java.time.*;
import java.util.*;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.*;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;

import static org.junit.jupiter.api.Assertions.*;

/** Worker training jobs on own areas and companies. */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class WorkerTrainingProviderServiceImplTest {

    /**
     * The fixture builds PROV > CITY > COUNTY, with streets ST_A and ST_B under COUNTY and OTHER
     * as a second county under CITY. C_A sits in ST_A, C_B in ST_B and C_O in OTHER.
     */
    static final long PROV = 990800000000L, CITY = 990801000000L, COUNTY = 990801010000L, ST_A = 990801010001L,
            ST_B = 990801010002L, OTHER = 990801020000L, C_A = 9908001L, C_B = 9908002L, C_O = 9908009L;
    /**
     * For these two ID cards, staffListAndOne expects gender 1 for MALE and gender 0, plus a
     * computed age, for FEMALE.
     */
    static final String MALE = "330783199001011234", FEMALE = "33078319851231202X";
    /**
     * Values for trainProfileStatus. Only PASSED projects must have every field filled, and only
     * DRAFT projects can be edited.
     */
    static final byte DRAFT = 0, PASSED = 1;

    @Autowired IWorkerTrainingProviderService provider;
    @Autowired JdbcTemplate jdbc;
    /**
     * Base address that the decoded sign-in QR code must start with.
     */
    @Value("${applications.url.worker.sign.in}") String signInUrl;

    /**
     * INSERT IGNORE skips rows whose key already exists, so running this before every test does
     * not fail on duplicates.
     */
    @BeforeEach
    void fixture() {
        area(PROV, 0, "i8省", 1);
        area(CITY, PROV, "i8市", 2);
        area(COUNTY, CITY, "i8县", 3);
        area(OTHER, CITY, "i8另县", 3);
        area(ST_A, COUNTY, "i8甲街道", 4);
        area(ST_B, COUNTY, "i8乙街道", 4);
        // The third company is also in ST_A but has business_state 2. statisticsListAndOne expects
        // a company count of 1 for ST_A, so that company is not counted.
        jdbc.batchUpdate("INSERT IGNORE INTO company (id, name, unified_social_cc, area_detail_id, business_state) VALUES (?,?,?,?,?)",
                List.of(new Object[]{C_A, "i8甲公司", "91I8A", ST_A, 1}, new Object[]{C_B, "i8乙公司", "91I8B", ST_B, 1},
                        new Object[]{9908003L, "i8注销公司", "91I8C", ST_A, 2}, new Object[]{C_O, "i8另公司", "91I8O", OTHER, 1}));
    }

    /**
     * Fills the ancestor columns by level, e.g. ST_A (level 4, parent COUNTY) gives province PROV,
     * city CITY, area COUNTY, street ST_A. Without the (Long) cast the outer ternary would mix
     * long with Long, unbox the null branch and throw NullPointerException at levels 1 and 2.
     */
    void area(long id, long parent, String name, int level) {
        jdbc.update("INSERT IGNORE INTO sys_area (id, parent_id, name, level, province_id, city_id, area_id, street_id) VALUES (?,?,?,?,?,?,?,?)",
                id, parent, name, level, PROV, level > 1 ? CITY : null, level == 3 ? (Long) id : level == 4 ? parent : null, level == 4 ? id : null);
    }

    /**
     * The name gets a System.nanoTime suffix so that save() can find the new row by name.
     * userAreaId is OTHER for C_O and ST_A for every other company, including C_B.
     */
    WorkerTrainingProjAddParam add(byte status, long cid) {
        return BeanUtil.toBean(Map.of("trainProfileStatus", status, "loginUserId", 8L, "userAreaId", cid == C_O ? OTHER : ST_A,
                "trainProjName", "i8项目" + System.nanoTime(), "trainPublishUnitId", 77L, "trainPublishUnit", "i8安监所",
                "trainBeginDate", LocalDate.of(2025, 3, 1), "trainEndDate", LocalDate.of(2025, 3, 2), "cid", cid, "trainContent", "i8机械防护"),
                WorkerTrainingProjAddParam.class);
    }

    /**
     * Relies on the name being unique; queryForObject throws if zero or several rows match.
     */
    Long save(WorkerTrainingProjAddParam p) {
        assertTrue(provider.saveWorkerTrainingProj(p));
        return jdbc.queryForObject("SELECT id FROM worker_training_proj WHERE train_proj_name = ?", Long.class, p.getTrainProjName());
    }

    Long save(byte status, long cid) {
        return save(add(status, cid));
    }

    boolean signIn(Long proj, String name, String idCard, String tel) {
        return provider.signIn(BeanUtil.toBean(Map.of("trainProjId", proj, "name", name, "idCard", idCard, "tel", tel), WorkerTrainingQrSignInParam.class));
    }

    /**
     * Gives a fresh phone number on each call. staffListAndOne also uses it as a search keyword
     * that only that test's sign-ins match.
     */
    String tel() {
        return String.valueOf(System.nanoTime());
    }

    /**
     * Requires a ServiceException carrying exactly this message; any other exception type or text
     * fails the test.
     */
    void refused(String msg, Executable call) {
        assertEquals(msg, assertThrows(ServiceException.class, call).getMessage());
    }

    /**
     * Joins values with ":" through String.valueOf, so null becomes "null": j(null, "x", 1) gives
     * "null:x:1". One string compare then checks many fields at once.
     */
    String j(Object... parts) {
        return Arrays.stream(parts).map(String::valueOf).collect(Collectors.joining(":"));
    }

    List<WorkerTrainingProjDetailListVo> people(Long proj) {
        return provider.getWorkerTrainingProjDetailList(BeanUtil.toBean(Map.of("trainProjId", proj), WorkerTrainingProjDetailListParam.class)).getRows();
    }

    WorkerTrainingStatisticsListParam stat(int year) {
        return BeanUtil.toBean(Map.of("userAreaId", COUNTY, "userAreaLevel", (byte) 3, "businessYear", year), WorkerTrainingStatisticsListParam.class);
    }

    @Test
    void projectsAreListedAndShown() {
        var add = add(PASSED, C_O);
        Long passed = save(add), draft = save(DRAFT, C_O);
        signIn(passed, "甲", MALE, tel());
        // The page size of 2 keeps only the two rows the test expects: the draft saved last comes
        // before the passed project.
        var rows = provider.getWorkerTrainingProjList(BeanUtil.toBean(Map.of("userAreaId", OTHER, "rows", 2), WorkerTrainingProjListParam.class)).getRows();
        assertEquals(List.of(draft, passed), rows.stream().map(WorkerTrainingProjListVo::getId).toList());
        var vo = rows.get(1);
        // The draft has no QR code ("null"). The passed project shows C_O's name and credit code
        // and counts the one sign-in.
        assertEquals("null:i8另公司:91I8O:1", j(rows.get(0).getSignInQrCode(), vo.getCompanyName(), vo.getCreditCode(), vo.getSignInNums()));
        // The QR field is a prefix, a comma and a Base64 image. Only the part after the comma is
        // decoded, and its text must carry the sign-in URL and the project id.
        String qr = QrCodeUtil.decode(ImgUtil.toImage(vo.getSignInQrCode().split(",")[1]));
        assertTrue(qr.startsWith(signInUrl + "?timestamp=") && qr.endsWith("&id=" + passed), qr);
        var one = provider.getWorkerTrainingProjOne(passed);
        var byId = provider.getWorkerTrainingProjById(passed);
        assertEquals(add.getTrainProjName() + ":1:true:i8另公司:1", j(one.getTrainProjName(), one.getSignInNums(),
                one.getSignInQrCode() != null, byId.getCompanyName(), byId.getTrainProfileStatus()));
    }

    @Test
    void passedProjectNeedsEveryFieldButDraftDoesNot() {
        // Each entry nulls one field of an otherwise full PASSED project and expects that field's
        // own message. Every iteration builds a new parameter, so Map.of's unordered iteration
        // does not matter.
        Map.of("trainProjName", "培训项目名称不能为空", "trainPublishUnitId", "培训发布单位Id不能为空", "trainPublishUnit", "培训发布单位名称不能为空",
                "trainBeginDate", "培训开始时间不能为空", "trainEndDate", "培训结束时间不能为空", "cid", "企业id不能为空",
                "trainContent", "培训内容不能为空").forEach((field, msg) -> {
            var p = add(PASSED, C_O);
            BeanUtil.setFieldValue(p, field, null);
            refused(msg, () -> provider.saveWorkerTrainingProj(p));
        });
        // A draft holding nothing but its status still saves.
        var draft = new WorkerTrainingProjAddParam();
        draft.setTrainProfileStatus(DRAFT);
        assertTrue(provider.saveWorkerTrainingProj(draft));
    }

    @Test
    void onlyDraftsAreUpdated() {
        Long draft = save(DRAFT, C_O);
        // Copies a full PASSED project for C_A onto the draft. After this update the status is 1,
        // which is why the second update is refused.
        var edit = BeanUtil.copyProperties(add(PASSED, C_A), WorkerTrainingProjEditParam.class);
        edit.setId(draft);
        assertTrue(provider.updateWorkerTrainingProj(edit));
        var vo = provider.getWorkerTrainingProjById(draft);
        assertEquals(edit.getTrainProjName() + ":i8甲公司:1", j(vo.getTrainProjName(), vo.getCompanyName(), vo.getTrainProfileStatus()));
        refused("该培训档案非草稿状态，不可编辑", () -> provider.updateWorkerTrainingProj(edit));
        edit.setId(save(DRAFT, C_O));
        // A single space counts as empty content.
        edit.setTrainContent(" ");
        refused("培训内容不能为空", () -> provider.updateWorkerTrainingProj(edit));
        edit.setId(-8L);
        refused("该培训档案已经不存在", () -> provider.updateWorkerTrainingProj(edit));
        edit.setId(null);
        refused("id不能为空", () -> provider.updateWorkerTrainingProj(edit));
    }

    @Test
    void projectsAreDeleted() {
        Long id = save(DRAFT, C_O);
        assertTrue(provider.deleteOfflineTrainingProj(List.of(id), 8L));
        assertNull(provider.getWorkerTrainingProjById(id));
        refused("该培训档案已经不存在", () -> provider.deleteOfflineTrainingProj(List.of(id), 8L));
        refused("id不能为空", () -> provider.deleteOfflineTrainingProj(List.of(), 8L));
    }

    @Test
    void signInStoresOrReusesThePerson() {
        // The same name and ID card sign into two projects and then again into p1 with another
        // phone number. Only repeating p1 with the first phone number is refused.
        Long p1 = save(PASSED, C_O), p2 = save(PASSED, C_O);
        String tel = tel(), tel2 = tel();
        assertTrue(signIn(p1, "张", MALE, tel));
        assertTrue(signIn(p2, "张", MALE, tel));
        assertTrue(signIn(p1, "张", MALE, tel2));
        refused("该人员已签到", () -> signIn(p1, "张", MALE, tel));
        var in1 = people(p1);
        var in2 = people(p2);
        // Newest sign-in comes first in a project's list. p1 holds tel2 and then tel, while p2
        // holds tel with a sign-in time set.
        assertEquals(j(tel2, tel, tel, true), j(in1.get(0).getTel(), in1.get(1).getTel(), in2.get(0).getTel(), in2.get(0).getSignInTime() != null));
        // The tel rows in p1 and p2 point to the same staff record, so the person is reused across
        // projects.
        assertEquals(in2.get(0).getTrainStaffId(), in1.get(1).getTrainStaffId());
    }

    @Test
    void staffListAndOne() {
        Long x = save(PASSED, C_O), y = save(PASSED, C_A);
        String tel = tel();
        signIn(x, "李", FEMALE, tel);
        signIn(y, "李", FEMALE, tel);
        signIn(x, "刘", MALE, tel);
        var rows = provider.getWorkerTrainingStaffList(BeanUtil.toBean(Map.of("keyword", tel), WorkerTrainingStaffListParam.class)).getRows();
        int age = Period.between(LocalDate.of(1985, 12, 31), LocalDate.now()).getYears();
        // 李 signed into x and y but appears once, with y's company (C_A). 刘 appears with C_O. Rows
        // are expected in that order.
        assertEquals("刘:1:i8另公司|李:0:i8甲公司", rows.stream().map(r -> j(r.getName(), r.getGender(), r.getCompanyName())).collect(Collectors.joining("|")));
        assertEquals(j(y, age), j(rows.get(1).getTrainProjId(), rows.get(1).getAge()));
        var one = provider.getWorkerTrainingStaffOne(rows.get(1).getTrainStaffId());
        assertEquals(j("李", 0, age, tel), j(one.getName(), one.getGender(), one.getAge(), one.getTel()));
    }

    @Test
    void peopleOfAProjectAndProjectsOfAPerson() {
        Long x = save(PASSED, C_O), y = save(PASSED, C_A);
        String tel = tel();
        signIn(x, "王", MALE, tel);
        signIn(x, "赵", FEMALE, tel());
        signIn(y, "王", MALE, tel);
        var people = people(x);
        // The person who signed in last comes first.
        assertEquals(List.of("赵", "王"), people.stream().map(WorkerTrainingProjDetailListVo::getName).toList());
        var projs = provider.getWorkerTrainingStaffDetailList(BeanUtil.toBean(Map.of("trainStaffId", people.get(1).getTrainStaffId()),
                WorkerTrainingStaffDetailListParam.class)).getRows();
        // The person's projects, newest first. Each carries its area chain joined without
        // separators: four levels for the C_A project in ST_A, three for the C_O project in OTHER.
        assertEquals(j(y, "i8省i8市i8县i8甲街道", x, "i8省i8市i8另县"), j(projs.get(0).getTrainProjId(), projs.get(0).getDetailAreaName(),
                projs.get(1).getTrainProjId(), projs.get(1).getDetailAreaName()));
    }

    @Test
    void signInLinksAreDeleted() {
        Long x = save(PASSED, C_O);
        String tel = tel();
        signIn(x, "周", MALE, tel);
        List<Long> link = List.of(people(x).get(0).getId());
        assertTrue(provider.deleteWorkerTrainingStaff(link, 8L));
        assertTrue(people(x).isEmpty());
        refused("该人员档案信息已不存在", () -> provider.deleteWorkerTrainingStaff(link, 8L));
        refused("id不能为空", () -> provider.deleteWorkerTrainingStaff(List.of(), 8L));
        // Once the link is deleted, the same person can sign into the project again.
        assertTrue(signIn(x, "周", MALE, tel));
    }

    @Test
    void statisticsListAndOne() {
        // Removes projects left by earlier runs for C_A and C_B, so the counts only reflect the
        // two saved below.
        jdbc.update("DELETE FROM worker_training_proj WHERE cid IN (?, ?)", C_A, C_B);
        Long a = save(PASSED, C_A), b = save(DRAFT, C_B);
        signIn(a, "孙", MALE, tel());
        signIn(a, "钱", FEMALE, tel());
        signIn(b, "吴", MALE, tel());
        int year = LocalDate.now().getYear();
        var rows = provider.getWorkerTrainingStatisticsList(stat(year)).getRows();
        // ST_A has 1 counted company, and it attended with 2 people, giving 1/1 = 100.00%. ST_B's
        // only project is a draft, so its company and sign-in are not counted, giving 0.00%.
        assertEquals("i8甲街道:1:1:2:100.00%|i8乙街道:1:0:0:0.00%", rows.stream().map(r -> j(r.getAreaName(), r.getCompanyCount(),
                r.getAttendTrainingCompanyCount(), r.getAttendTrainingStaffCount(), r.getCompanyTrainingCompletionRate())).collect(Collectors.joining("|")));
        // The previous year has no sign-ins for the first row.
        assertEquals(0, provider.getWorkerTrainingStatisticsList(stat(year - 1)).getRows().get(0).getAttendTrainingStaffCount());
        var county = provider.getWorkerTrainingStatisticsOne(stat(year));
        // County totals are 2 companies with 1 attending, giving 1/2 = 50.00%.
        assertEquals("i8县:2:1:50.00%", j(county.getAreaName(), county.getCompanyCount(), county.getAttendTrainingCompanyCount(),
                county.getCompanyTrainingCompletionRate()));
    }
}
