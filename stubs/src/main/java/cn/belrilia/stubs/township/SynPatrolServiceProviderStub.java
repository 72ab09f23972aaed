// Stand-in for the township patrol sync service: stores patrols pushed from Dongyang in the patrol table.
package cn.belrilia.stubs.township;

import cn.belrilia.township.syn.param.DyPatrolAddParam;
import cn.belrilia.township.syn.provider.ISynPatrolServiceProvider;

import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

/**
 * 东阳巡查导入：巡查人须是已推送的有效人员（dy_organization_user），企业须是已知企业（company_dy 的东阳数据来源id对应的未删除 company）；
 * 导入的巡查为已完成状态
 */
@Slf4j
@DubboService
public class SynPatrolServiceProviderStub implements ISynPatrolServiceProvider {

    private final JdbcTemplate jdbcTemplate;

    public SynPatrolServiceProviderStub(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public Long addPatrolForDy(DyPatrolAddParam param) {
        DyPatrolAddParam.PatrolInfo info = param.getPatrolInfo();
        Integer imported = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM patrol WHERE source_id = ?", Integer.class, info.getSourceId());
        if (imported != null && imported > 0) {
            return -1L;
        }
        List<Map<String, Object>> people = jdbcTemplate.queryForList(
                "SELECT id, full_name, data_source_id FROM dy_organization_user WHERE data_source_id = ? AND is_valid = 1 ORDER BY id LIMIT 1",
                info.getPatrolPeopleSourceId());
        if (people.isEmpty()) {
            return -2L;
        }
        List<Map<String, Object>> companies = jdbcTemplate.queryForList(
                "SELECT c.id, COALESCE(c.area_detail_id, c.area_id) AS area_id FROM company_dy d JOIN company c ON c.id = d.cid"
                        + " WHERE d.data_source_dy_id = ? AND c.is_del = 0 ORDER BY c.id LIMIT 1",
                info.getCompanySourceId());
        if (companies.isEmpty()) {
            return -3L;
        }
        Map<String, Object> person = people.get(0);
        Map<String, Object> company = companies.get(0);
        Timestamp patrolTime = new Timestamp(info.getPatrolTime().getTime());
        int year = patrolTime.toInstant().atZone(ZoneId.systemDefault()).getYear();
        Object[] values = {
                info.getSourceId(), company.get("id"), info.getCompanySourceId(), info.getPatrolName(), company.get("area_id"),
                person.get("id"), person.get("data_source_id"), person.get("full_name"), person.get("data_source_id"),
                info.getPatrolStatus(), patrolTime, info.getStopType(), info.getUnitManageSign(), info.getPatrolFile(), year,
                info.getIfExistsCheck(), info.getIfExistsDeclare(), info.getIfExistsHealth(), info.getIfExistsHseFile(),
                info.getIfExistsPpe(), info.getIfExistsThree(), info.getIfExistsTrain(), info.getIfExistsWarning()
        };
        KeyHolder keyHolder = new GeneratedKeyHolder();
        try {
            jdbcTemplate.update(con -> {
                PreparedStatement ps = con.prepareStatement("INSERT INTO patrol (source_id, cid, company_source_id, patrol_name, area_id,"
                        + " patrol_people_id, patrol_people_source_id, patrol_people, patrol_people_number,"
                        + " patrol_status, patrol_time, stop_type, unit_manage_sign, patrol_file, year,"
                        + " if_exists_check, if_exists_declare, if_exists_health, if_exists_hse_file,"
                        + " if_exists_ppe, if_exists_three, if_exists_train, if_exists_warning,"
                        + " status, is_del, create_date, update_date)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 0, NOW(), NOW())",
                        Statement.RETURN_GENERATED_KEYS);
                new ArgumentPreparedStatementSetter(values).setValues(ps);
                return ps;
            }, keyHolder);
        } catch (DuplicateKeyException e) {
            // another push of the same sourceId got in first
            return -1L;
        }
        Long id = keyHolder.getKey().longValue();
        log.info("巡查已导入：id={} sourceId={} cid={}", id, info.getSourceId(), company.get("id"));
        return id;
    }
}
