// Stand-in for the datacentre area service: reads the area table sys_area.
package cn.belrilia.stubs.datacentre;

import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * 行政区划服务：按 id 读 sys_area（不含已删除），全称沿上级链拼接。
 */
@DubboService(version = "1.0.0")
public class SysAreaProvideServiceImpl implements ISysAreaProvideService {

    private static final String COLUMNS =
            "id, parent_id, name, level, province_id, city_id, area_id FROM sys_area WHERE is_del = 0";

    private static final RowMapper<SysAreaV3OneVo> ROW_MAPPER = (rs, i) -> {
        SysAreaV3OneVo vo = new SysAreaV3OneVo();
        vo.setId(rs.getLong("id"));
        vo.setParentId(rs.getLong("parent_id"));
        vo.setName(rs.getString("name"));
        vo.setLevel(rs.getByte("level"));
        vo.setProvinceId(rs.getObject("province_id", Long.class));
        vo.setCityId(rs.getObject("city_id", Long.class));
        vo.setAreaId(rs.getObject("area_id", Long.class));
        return vo;
    };

    private final JdbcTemplate jdbcTemplate;

    public SysAreaProvideServiceImpl(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public AreaModel getAreaById(Long id) {
        SysAreaV3OneVo vo = this.load(id);
        return vo == null ? null : toAreaModel(vo);
    }

    @Override
    public SysAreaV3OneVo getAreaByIdV3(Long id) {
        SysAreaV3OneVo vo = this.load(id);
        // 自本级沿上级链向上，逐级把名称加在最前
        for (SysAreaV3OneVo area = vo; area != null; area = this.load(area.getParentId())) {
            vo.getChainNames().add(0, area.getName());
        }
        return vo;
    }

    @Override
    public Map<Long, AreaModel> getAreaMapByIdList(List<Long> idList) {
        Map<Long, AreaModel> rst = new HashMap<>();
        String in = idList.stream().map(i -> "?").collect(Collectors.joining(","));
        List<SysAreaV3OneVo> rows = this.jdbcTemplate.query(
                "SELECT " + COLUMNS + " AND id IN (" + in + ")", ROW_MAPPER, idList.toArray());
        for (SysAreaV3OneVo row : rows) {
            rst.put(row.getId(), toAreaModel(row));
        }
        return rst;
    }

    @Override
    public String getFullName(Long id, String separator) {
        SysAreaV3OneVo vo = this.getAreaByIdV3(id);
        return vo == null ? null : vo.getFullname(separator);
    }

    private SysAreaV3OneVo load(Long id) {
        List<SysAreaV3OneVo> rows = this.jdbcTemplate.query("SELECT " + COLUMNS + " AND id = ?", ROW_MAPPER, id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static AreaModel toAreaModel(SysAreaV3OneVo vo) {
        AreaModel model = new AreaModel();
        model.setAreaId(vo.getId());
        model.setCityId(vo.getCityId());
        model.setProvinceId(vo.getProvinceId());
        return model;
    }
}
