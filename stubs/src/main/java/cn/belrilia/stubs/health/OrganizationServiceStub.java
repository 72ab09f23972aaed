// Stand-in for the health supervise organization service: reads the organization table.
package cn.belrilia.stubs.health;

import cn.belrilia.modules.health.supervise.entity.basic.Organization;
import cn.belrilia.modules.health.supervise.service.basic.IOrganizationService;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监管机构：每个行政区划一个机构，同一区划有多个时取 id 最小的
 */
@DubboService
public class OrganizationServiceStub implements IOrganizationService {

    private static final String SELECT = "SELECT id, area_id FROM organization WHERE is_del = 0 ";

    private final JdbcTemplate jdbcTemplate;

    private final NamedParameterJdbcTemplate namedJdbcTemplate;

    public OrganizationServiceStub(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        this.namedJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate);
    }

    @Override
    public Organization getOrganizationByAreaId(Long areaId) {
        List<Organization> list = jdbcTemplate.query(SELECT + "AND area_id = ? ORDER BY id LIMIT 1",
                new BeanPropertyRowMapper<>(Organization.class), areaId);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Map<Long, Organization> getOrganizationMapByAreaIdList(List<Long> areaIdList) {
        Map<Long, Organization> map = new HashMap<>();
        List<Organization> list = namedJdbcTemplate.query(SELECT + "AND area_id IN (:ids) ORDER BY id",
                Map.of("ids", areaIdList), new BeanPropertyRowMapper<>(Organization.class));
        for (Organization o : list) {
            map.putIfAbsent(o.getAreaId(), o);
        }
        return map;
    }
}
