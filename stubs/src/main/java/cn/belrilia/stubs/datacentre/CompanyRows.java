// Shared SQL of the company stand-ins: reads companies (table company) with their Dongyang link (company_dy).
package cn.belrilia.stubs.datacentre;

import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 企业查询的公共部分。
 */
final class CompanyRows {

    static final String SELECT = "SELECT c.id, c.cid, c.name, c.unified_social_cc, c.area_id, c.area_detail_id, "
            + "c.work_address, c.business_state, c.industry_category, c.legal_name, c.legal_tel, c.occ_manager_name, "
            + "c.occ_manager_tel, c.main_leader_name, c.main_leader_tel, c.data_source, c.data_source_id, "
            + "d.data_source_dy_id, c.belong_type, c.supervision_unit, c.supervision_area_id, c.is_dec, "
            + "c.create_date, c.update_date FROM company c LEFT JOIN company_dy d ON d.cid = c.id";

    /**
     * 区划 ? 及其下级（sys_area 各级 id 列之一等于它）。
     */
    static final String AREA_UNDER = "EXISTS (SELECT 1 FROM sys_area a WHERE a.id = c.area_id AND "
            + "(a.province_id = ? OR a.city_id = ? OR a.area_id = ? OR a.street_id = ?))";

    private CompanyRows() {
    }

    static BeanPropertyRowMapper<CompanySuperviseModel> mapper() {
        return new BeanPropertyRowMapper<>(CompanySuperviseModel.class);
    }

    /**
     * 按某列取值列表（不能为空）查询未删除的企业。
     */
    static List<CompanySuperviseModel> findExcludeDelete(JdbcTemplate jdbc, String column, List<String> values) {
        String in = values.stream().map(v -> "?").collect(Collectors.joining(","));
        return jdbc.query(SELECT + " WHERE c.is_del = 0 AND " + column + " IN (" + in + ") ORDER BY c.id",
                mapper(), values.toArray());
    }
}
