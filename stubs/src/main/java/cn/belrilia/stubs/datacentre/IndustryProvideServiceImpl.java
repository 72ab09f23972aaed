// Stand-in for the datacentre industry service: reads the industry table sys_industry.
package cn.belrilia.stubs.datacentre;

import cn.belrilia.modules.datacentre.model.system.IndustryModel;
import cn.belrilia.modules.datacentre.provider.system.IndustryProvideService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 行业分类服务：按 id 读 sys_industry。
 */
@DubboService(version = "1.0.0")
public class IndustryProvideServiceImpl implements IndustryProvideService {

    private static final String SELECT = "SELECT id, name FROM sys_industry";

    private final JdbcTemplate jdbcTemplate;

    public IndustryProvideServiceImpl(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public IndustryModel getIndustryById(Long id) {
        List<IndustryModel> rows = this.jdbcTemplate.query(SELECT + " WHERE id = ?",
                new BeanPropertyRowMapper<>(IndustryModel.class), id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<IndustryModel> getIndustryByIds(String ids) {
        // 只取数字项（调用方可能拼入 "null"）
        List<Long> idList = Arrays.stream(ids.split(","))
                .map(String::trim)
                .filter(s -> s.matches("\\d{1,18}"))
                .map(Long::valueOf)
                .distinct()
                .collect(Collectors.toList());
        if (idList.isEmpty()) {
            return new ArrayList<>();
        }
        String in = idList.stream().map(i -> "?").collect(Collectors.joining(","));
        return this.jdbcTemplate.query(SELECT + " WHERE id IN (" + in + ") ORDER BY id",
                new BeanPropertyRowMapper<>(IndustryModel.class), idList.toArray());
    }
}
