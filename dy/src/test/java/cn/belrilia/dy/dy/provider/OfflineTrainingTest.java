/*
 * Drives the offline-training flow through the provider services and checks the results in the
 * database and in the generated files. Projects are saved as drafts or as passed records, and
 * people register per project through the QR provider and then sign in and out. Signing out
 * assigns a yearly serial number and a certificate number and produces a PDF. The PDF appears
 * asynchronously, so awaitFile polls the staff row until a file id is set or changes. Each test
 * instance carries a nanoTime tag in its project names so that rows from different tests and runs
 * stay apart.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.dto.DyCompanyAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.*;
import cn.belrilia.dy.dy.entity.OfflineTrainingStaff;
import cn.belrilia.dy.dy.manager.CertificateManager;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingStaffService;
import cn.belrilia.dy.dy.vo.offlineTraining.*;
import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.hutool.core.date.DateUtil;
import cn.hutool.extra.qrcode.QrCodeUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.*;
import java.util.concurrent.locks.LockSupport;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.*;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Offline training: projects, QR registration, sign-in/out, serial numbers and certificates.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class OfflineTrainingTest {

    /**
     * Two ID card numbers for registrants. The PDF check expects ID_M to print as 男 and to be
     * masked as 3, fifteen stars, then 35.
     */
    private static final String ID_M = "330783199001011235", ID_F = "330783198512120025";
    /**
     * The current year, read once. Serial and certificate numbers are checked against it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Autowired private IOfflineTrainingProviderService proj;
    @Autowired private IOfflineTrainingQrProviderService qr;
    @Autowired private IDyCompanyProviderService company;
    @Autowired private IOfflineTrainingStaffService staffService;
    @Autowired private OssClientBean oss;
    @Autowired private CertificateManager certificates;
    @Autowired private JdbcTemplate jdbc;
    @Value("${applications.url.offline.sign.in}") private String inUrl;
    @Value("${applications.url.offline.sign.out}") private String outUrl;

    /**
     * JUnit creates a new instance for each test method, so every test gets its own tag.
     */
    private final String tag = "i7-" + System.nanoTime();

    /**
     * Names the project as the tag plus its status digit, for example tag + "1", and saves it. The
     * id is then read back by that name, because the save returns only a boolean.
     */
    private Long save(OfflineTrainingProjAddParam p) {
        assertTrue(proj.saveOfflineTrainingProj(p.setTrainProjName(tag + p.getTrainProfileStatus())));
        return jdbc.queryForObject("SELECT id FROM offline_training_proj WHERE train_proj_name = ?", Long.class, p.getTrainProjName());
    }

    /**
     * A passed project (status 1) with dates, content and an area that the tests expect to show as
     * 东阳市. types is a comma-separated list of personnel type codes.
     */
    private Long passed(String types) {
        return save(new OfflineTrainingProjAddParam().setTrainProfileStatus((byte) 1).setTrainContent("职业病防治")
                .setTrainBeginDate(DateUtil.parse("2025-03-01")).setTrainEndDate(DateUtil.parse("2025-03-02"))
                .setTrainPersonnelType(types).setTrainAreaId(330783000000L));
    }

    private boolean register(Long p, String name, String idCard, Long cid, String types) {
        return qr.saveOfflineTrainingQr(new OfflineTrainingQrAddParam().setTrainProjId(p).setName(name).setIdCard(idCard)
                .setCid(cid).setTrainPersonnelType(types));
    }

    /**
     * Reads the personnel types recorded for 张三 with ID_M in project p from the first QR row.
     */
    private String types(Long p) {
        return qr.getOfflineTrainingQrList(new OfflineTrainingQrListParam().setTrainProjId(p).setName("张三").setIdCard(ID_M))
                .getRows().get(0).getTrainPersonnelType();
    }

    /**
     * Returns one person's valid staff rows in a project, sorted by type so that index 0 holds the
     * lowest type.
     */
    private List<OfflineTrainingStaff> staff(Long p, String name) {
        return staffService.query().eq("train_proj_id", p).eq("name", name).eq("is_valid", 1).orderByAsc("train_personnel_type").list();
    }

    /**
     * Signs in and out, asserting both, then waits for each of the person's staff rows to get a
     * certificate file. The list keeps the type order.
     */
    private List<OfflineTrainingStaff> signInOut(Long p, String name, String idCard) {
        assertTrue(qr.signIn(new OfflineTrainingQrSignInParam().setTrainProjId(p).setName(name).setIdCard(idCard)));
        assertTrue(qr.signOut(new OfflineTrainingQrSignOutParam().setTrainProjId(p).setName(name).setIdCard(idCard)));
        return staff(p, name).stream().map(s -> awaitFile(s.getId(), null)).toList();
    }

    private void refused(String msg, Executable call) {
        assertEquals(msg, assertThrows(ServiceException.class, call).getMessage());
    }

    /**
     * Polls up to 120 times with half-second pauses, about a minute in all, until the file id is
     * set and differs from otherThan. A null otherThan accepts any file. The pause sits in the
     * loop update, so it runs only after a miss.
     */
    private OfflineTrainingStaff awaitFile(Long id, Long otherThan) {
        for (int i = 0; i < 120; i++, LockSupport.parkNanos(500_000_000L)) {
            OfflineTrainingStaff s = staffService.getById(id);
            if (s.getFileId() != null && !s.getFileId().equals(otherThan)) {
                return s;
            }
        }
        return fail("no file");
    }

    private OfflineTrainingProjListVo listed(OfflineTrainingProjListParam param, Long id) {
        param.setRows(50);
        return proj.getOfflineTrainingProjList(param).getRows().stream().filter(r -> id.equals(r.getId())).findAny().get();
    }

    /**
     * Predicts the serial that the next sign-out of this type gets this year: one above the
     * current maximum, or 500001 when the year has none yet.
     */
    private int next(long type) {
        String sql = "SELECT IFNULL(MAX(serial_no), 0) FROM offline_training_staff WHERE year = ? AND train_personnel_type = ?";
        int max = jdbc.queryForObject(sql, Integer.class, YEAR, type);
        return max == 0 ? 500001 : max + 1;
    }

    /**
     * Builds the expected certificate number: 330783, the type letter, a two-digit year and a
     * six-digit serial. For example, type A in a year ending in 25 with serial 500001 gives
     * 330783A25500001.
     */
    private String certNo(String type, int serial) {
        return String.format("330783%s%02d%06d", type, YEAR % 100, serial);
    }

    @Test
    void projectsAreSavedListedShownEditedAndDeleted() {
        Long id = passed("1,2");
        OfflineTrainingProjListVo row = listed(new OfflineTrainingProjListParam().setTrainProfileStatus((byte) 1), id);
        // Each QR code is a data URI, and the Base64 after its comma decodes to a PNG. The text
        // read from it must start with the configured URL and a timestamp parameter and must end
        // with this project's id.
        for (String[] code : new String[][]{{row.getSignInQrCode(), inUrl}, {row.getSignOutQrCode(), outUrl}}) {
            byte[] png = Base64.getDecoder().decode(code[0].substring(code[0].indexOf(',') + 1));
            String text = QrCodeUtil.decode(new ByteArrayInputStream(png));
            assertTrue(text.startsWith(code[1] + "?timestamp=1") && text.endsWith("&id=" + id), text);
        }
        var one = proj.getOfflineTrainingProjOne(id);
        // Type codes 1 and 2 resolve to their role names.
        assertEquals(Map.of(1L, "主要负责人", 2L, "职业卫生管理人员"), one.getTrainPersonnelTypeMap());
        assertEquals("东阳市", one.getTrainAreaName());

        // A draft can be renamed and deleted. Deleting it a second time is refused because the
        // project is gone.
        Long draft = save(new OfflineTrainingProjAddParam().setTrainProfileStatus((byte) 0));
        assertTrue(proj.updateOfflineTrainingProj(new OfflineTrainingProjEditParam().setId(draft).setTrainProfileStatus((byte) 0).setTrainProjName(tag)));
        assertEquals(tag, qr.getOfflineTrainingProjById(draft).getTrainProjName());
        assertTrue(proj.deleteOfflineTrainingProj(List.of(draft), 7L));
        assertNull(qr.getOfflineTrainingProjById(draft));
        refused("该培训档案已经不存在", () -> proj.deleteOfflineTrainingProj(List.of(draft), 7L));
    }

    @Test
    void draftWithOnlyANameIsShownAsItIs() {
        // A draft with only a name shows no types, no area name and no QR code.
        var one = proj.getOfflineTrainingProjOne(save(new OfflineTrainingProjAddParam().setTrainProfileStatus((byte) 0)));
        assertEquals(tag + 0, one.getTrainProjName());
        assertEquals(Map.of(), one.getTrainPersonnelTypeMap());
        assertNull(one.getTrainAreaName());
        assertNull(one.getSignInQrCode());
    }

    @Test
    void passedProjectNeedsItsFieldsAndOnlyDraftsAreEdited() {
        // A passed project without dates is refused at the begin-date check, and a passed project
        // can't be edited.
        refused("培训开始时间不能为空", () -> proj.saveOfflineTrainingProj(
                new OfflineTrainingProjAddParam().setTrainProfileStatus((byte) 1).setTrainProjName(tag)));
        Long id = passed("3");
        refused("该培训档案非草稿状态，不可编辑", () -> proj.updateOfflineTrainingProj(
                new OfflineTrainingProjEditParam().setId(id).setTrainProfileStatus((byte) 0)));
    }

    @Test
    void qrRegistrationMakesOneRecordPerTypeAndReplacesThem() {
        Long p = passed("1,2,3");
        // Registering twice with the same types still leaves one staff row per type, so there are
        // two. The edit then replaces the types with 3.
        assertTrue(register(p, "张三", ID_M, 1L, "1,2"));
        assertTrue(register(p, "张三", ID_M, 1L, "1,2"));
        assertEquals("1,2", types(p));
        assertEquals(2, staff(p, "张三").size());
        assertTrue(qr.updateOfflineTrainingQr(new OfflineTrainingQrEditParam().setTrainProjId(p).setName("张三").setIdCard(ID_M)
                .setCid(1L).setTrainPersonnelType("3")));
        assertEquals("3", types(p));
    }

    @Test
    void signOutNumbersCertifiesLinksAndSyncs() throws Exception {
        // The company id falls between 7e9 and 8e9 and varies with nanoTime, so repeated runs get
        // new ids.
        Long cid = 7_000_000_000L + System.nanoTime() % 1_000_000_000L;
        assertTrue(company.save(new DyCompanyAddParam().setCid(cid).setCompanyName(tag).setDetailAreaId(330783001000L)));
        Long p = passed("1,3");
        register(p, "张三", ID_M, cid, "1,3");
        register(p, "李四", ID_F, 9_100_000_001L, "1");
        // Expected serials are read before any sign-out. 张三 signs out first, so his type-1 row
        // gets nextA and 李四's type-1 row gets nextA+1, while 张三's type-3 row takes the next type-3
        // serial.
        int nextA = next(1), nextC = next(3);
        var zs = signInOut(p, "张三", ID_M);
        var b = signInOut(p, "李四", ID_F).get(0);
        var a = zs.get(0);
        var c = zs.get(1);
        assertEquals(List.of(nextA, nextA + 1, nextC), List.of(a.getSerialNo(), b.getSerialNo(), c.getSerialNo()));
        assertEquals(YEAR, a.getYear());
        // Type 1 gives the letter A and type 3 gives C in the certificate number.
        assertEquals(certNo("A", a.getSerialNo()), a.getCertificateNo());
        assertEquals(certNo("C", c.getSerialNo()), c.getCertificateNo());

        var row = proj.getOfflineTrainingStaffList(new OfflineTrainingStaffListParam().setTrainProjId(p).setKeyword("张三"))
                .getRows().stream().filter(r -> a.getId().equals(r.getId())).findAny().get();
        assertEquals(a.getFileId(), row.getSysFileModel().getId());
        // The PDF is read from the local OSS root plus the file's URL. An 842 by 595 media box is
        // A4 landscape in points.
        try (PDDocument pdf = Loader.loadPDF(new File(oss.getLocal() + row.getSysFileModel().getOssUrl()))) {
            var box = pdf.getPage(0).getMediaBox();
            assertEquals(List.of(842, 595), List.of(Math.round(box.getWidth()), Math.round(box.getHeight())));
            String text = new PDFTextStripper().getText(pdf);
            // The text must contain the name, sex, masked ID card, type name, issuing unit,
            // certificate number and sign-out date.
            for (String s : new String[]{"张三", "男", "3***************35", "主要负责人", "示例发证单位", a.getCertificateNo(), DateUtil.formatDate(a.getSignOutTime())}) {
                assertTrue(text.contains(s), s + " in " + text);
            }
        }
        // The sign-out marks the company as holding a certificate. 李四's certificate number appears
        // in train_cert_sync under his staff id and file id.
        assertTrue(jdbc.queryForObject("SELECT is_has_certificate FROM dy_company WHERE id = ?", Boolean.class, cid));
        assertEquals(b.getCertificateNo(), jdbc.queryForObject("SELECT cert_no FROM train_cert_sync WHERE online_train_id = ? AND file_id = ?",
                String.class, b.getId(), b.getFileId()));
        var n = listed(new OfflineTrainingProjListParam(), p);
        // The counts are per person, not per record: there are three staff rows but two people,
        // and none of them is left unsigned-out.
        assertEquals(List.of(2L, 2L, 0L), List.of(n.getSignInNums(), n.getSignOutNums(), n.getNoSignOutNums()));
    }

    @Test
    void certificateIsRegeneratedAndNumberingRerun() {
        Long p = passed("2");
        register(p, "孙八", ID_M, 1L, "2");
        OfflineTrainingStaff s = signInOut(p, "孙八", ID_M).get(0);
        // Regeneration keeps the certificate number but produces a new file.
        assertTrue(qr.regeneration(s.getId()));
        OfflineTrainingStaff regen = awaitFile(s.getId(), s.getFileId());
        assertEquals(s.getCertificateNo(), regen.getCertificateNo());
        // Rerunning the sign-out subtask draws a fresh serial, expected to be one above the old
        // one, and rebuilds the number with B for type 2.
        qr.reSignOutSubTask(s.getId());
        OfflineTrainingStaff again = awaitFile(s.getId(), regen.getFileId());
        assertEquals(s.getSerialNo() + 1, again.getSerialNo());
        assertEquals(certNo("B", again.getSerialNo()), again.getCertificateNo());
    }

    @Test
    void namesakesGetTheirOwnCertificatesAndABadEntryStopsNoOther() {
        Long p = passed("2");
        // Three namesakes: the malformed id card 123 first, then two real ones. None of these
        // calls is asserted, so a failure on the first must not stop the others.
        for (String idCard : new String[]{"123", ID_M, ID_F}) {
            register(p, "周九", idCard, 1L, "2");
            qr.signIn(new OfflineTrainingQrSignInParam().setTrainProjId(p).setName("周九").setIdCard(idCard));
            qr.signOut(new OfflineTrainingQrSignOutParam().setTrainProjId(p).setName("周九").setIdCard(idCard));
        }
        List<Long> ids = jdbc.queryForList("SELECT id FROM offline_training_staff WHERE train_proj_id = ? ORDER BY id", Long.class, p);
        Long m = awaitFile(ids.get(1), null).getFileId(), f = awaitFile(ids.get(2), null).getFileId();
        // Regenerating all three at once, the bad one included, must still give both valid people
        // new files. Those files must have distinct content hashes, so namesakes never share a
        // PDF.
        certificates.generateCertificateV1(ids);
        List<Long> files = List.of(awaitFile(ids.get(1), m).getFileId(), awaitFile(ids.get(2), f).getFileId());
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(DISTINCT file_hash) FROM sys_file WHERE id IN (?, ?)",
                Integer.class, files.get(0), files.get(1)));
    }

    @Test
    void signInAndOutRefusalsAndSignedOutRecordsAreKept() {
        Long p = passed("1,2");
        register(p, "赵六", ID_M, 1L, "1");
        // Sign-in under an unregistered name returns false, and sign-out before sign-in is refused
        // with a message naming the person.
        assertFalse(qr.signIn(new OfflineTrainingQrSignInParam().setTrainProjId(p).setName("王二").setIdCard(ID_M)));
        refused("签退失败，该人员没有查询到需要签退的该培训项目相关信息，name：赵六；idCard：" + ID_M,
                () -> qr.signOut(new OfflineTrainingQrSignOutParam().setTrainProjId(p).setName("赵六").setIdCard(ID_M)));
        Long kept = signInOut(p, "赵六", ID_M).get(0).getId();
        // Once one type is signed out, adding or changing types in a way that includes it is
        // refused.
        refused("新增失败，所选的人员类型中已存在签退的情况", () -> register(p, "赵六", ID_M, 1L, "1,2"));
        refused("修改失败，所修改的人员类型中已存在签退的情况", () -> qr.updateOfflineTrainingQr(
                new OfflineTrainingQrEditParam().setTrainProjId(p).setName("赵六").setIdCard(ID_M).setCid(1L).setTrainPersonnelType("2")));
        register(p, "钱七", ID_F, 1L, "2");
        Long open = staff(p, "钱七").get(0).getId();
        // Deleting a signed-out row and an open row together succeeds, but only the open row is
        // made invalid. Deleting the signed-out row alone is refused because it has a certificate.
        assertTrue(proj.deleteOfflineTrainingStaff(List.of(kept, open), 7L));
        assertEquals(List.of(true, false), List.of(staffService.getById(kept).getIsValid(), staffService.getById(open).getIsValid()));
        refused("已存在培训证书无法删除", () -> proj.deleteOfflineTrainingStaff(List.of(kept), 7L));
    }
}
