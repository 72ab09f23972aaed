// Stand-in for the health supervise reform service: pages the reform_dy_* big-data-center tables and reads company_risk_status.
package cn.belrilia.stubs.health;

import cn.belrilia.modules.health.pojo.CompanyRiskStatus;
import cn.belrilia.modules.health.supervise.entity.reform.DyBigCenterParam;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompany;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyGuide;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyPatrol;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyReform;
import cn.belrilia.modules.health.supervise.entity.reform.DyPatrolInfo;
import cn.belrilia.modules.health.supervise.service.reform.IReformService;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 大数据中心列表：按创建日期筛选（开始、结束日期都含当天），按创建时间、id 升序分页；企业风险状态按东阳数据来源id查
 */
@DubboService
public class ReformServiceStub implements IReformService {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final JdbcTemplate jdbcTemplate;

    private final NamedParameterJdbcTemplate namedJdbcTemplate;

    public ReformServiceStub(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        this.namedJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate);
    }

    @Override
    public PageInfo<DyCompany> getDyCompanyList(DyBigCenterParam param) {
        return page("reform_dy_company", param, DyCompany.class);
    }

    @Override
    public PageInfo<DyCompanyGuide> getDyCompanyGuideList(DyBigCenterParam param) {
        return page("reform_dy_company_guide", param, DyCompanyGuide.class);
    }

    @Override
    public PageInfo<DyCompanyPatrol> getDyCompanyPatrolList(DyBigCenterParam param) {
        return page("reform_dy_company_patrol", param, DyCompanyPatrol.class);
    }

    @Override
    public PageInfo<DyCompanyReform> getDyCompanyReformList(DyBigCenterParam param) {
        return page("reform_dy_company_reform", param, DyCompanyReform.class);
    }

    @Override
    public PageInfo<DyPatrolInfo> getDyPatrolInfoList(DyBigCenterParam param) {
        return page("reform_dy_patrol_info", param, DyPatrolInfo.class);
    }

    @Override
    public List<CompanyRiskStatus> getCompanyRiskStatus(List<String> dataSourceIdList) {
        if (dataSourceIdList.isEmpty()) {
            return new ArrayList<>();
        }
        return namedJdbcTemplate.query("SELECT d.data_source_dy_id AS data_source_id, c.id AS cid, c.name, c.unified_social_cc, r.find_time,"
                        + " r.declare_risk, r.declare_risk_push_time, r.physical_examination_risk, r.physical_examination_risk_push_time,"
                        + " r.check_risk, r.check_risk_push_time, r.training_risk, r.training_risk_push_time,"
                        + " r.three_simultaneous_risk, r.three_simultaneous_risk_push_time, r.protect_equip_risk, r.protect_equip_risk_push_time,"
                        + " r.warn_sign_manage_risk, r.warn_sign_manage_risk_push_time, r.health_manage_files_risk, r.health_manage_files_risk_push_time"
                        + " FROM company_dy d JOIN company c ON c.id = d.cid JOIN company_risk_status r ON r.cid = c.id"
                        + " WHERE c.is_del = 0 AND d.data_source_dy_id IN (:ids) ORDER BY c.id",
                Map.of("ids", dataSourceIdList), new BeanPropertyRowMapper<>(CompanyRiskStatus.class));
    }

    /**
     * 一页数据；表都有 create_date 列。页码、每页条数经过校验（不小于 1），显式传 null 时取默认值
     */
    private <T> PageInfo<T> page(String table, DyBigCenterParam param, Class<T> type) {
        int pageNum = Objects.requireNonNullElse(param.getPageNum(), 1);
        int pageSize = Objects.requireNonNullElse(param.getPageSize(), 10);
        StringBuilder where = new StringBuilder(" WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        LocalDate start = parse(param.getStartDate(), "开始时间格式错误，请使用yyyy-MM-dd");
        LocalDate end = parse(param.getEndDate(), "结束时间格式错误，请使用yyyy-MM-dd");
        if (Objects.nonNull(start)) {
            where.append(" AND create_date >= ?");
            args.add(start);
        }
        if (Objects.nonNull(end)) {
            where.append(" AND create_date < ?");
            args.add(end.plusDays(1));
        }
        Long total = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + where, Long.class, args.toArray());
        List<Object> pageArgs = new ArrayList<>(args);
        pageArgs.add(pageSize);
        pageArgs.add((long) (pageNum - 1) * pageSize);
        List<T> rows = jdbcTemplate.query("SELECT * FROM " + table + where + " ORDER BY create_date, id LIMIT ? OFFSET ?",
                new BeanPropertyRowMapper<>(type), pageArgs.toArray());
        Page<T> page = new Page<>(pageNum, pageSize);
        page.setTotal(total);
        page.addAll(rows);
        PageInfo<T> pageInfo = new PageInfo<>(page);
        // a plain list crosses Dubbo and JSON more simply than the Page subclass
        pageInfo.setList(new ArrayList<>(rows));
        return pageInfo;
    }

    private static LocalDate parse(String date, String message) {
        if (Objects.isNull(date) || date.isBlank()) {
            return null;
        }
        try {
            return LocalDate.parse(date.trim(), DATE);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException(message);
        }
    }
}
