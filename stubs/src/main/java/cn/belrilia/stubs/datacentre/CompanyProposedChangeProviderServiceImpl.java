// Stand-in for the datacentre company change clue service: keeps clues in company_proposed_change.
package cn.belrilia.stubs.datacentre;

import cn.belrilia.modules.datacentre.entity.CompanyProposedChange;
import cn.belrilia.modules.datacentre.model.CompanyProposedChangeClueLastParam;
import cn.belrilia.modules.datacentre.provider.ICompanyProposedChangeProviderService;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * 企业信息变更线索服务：读写 company_proposed_change，只查有效线索。
 */
@DubboService
public class CompanyProposedChangeProviderServiceImpl implements ICompanyProposedChangeProviderService {

    private static final String SELECT = "SELECT id, stop_data_source, source_id, cid, stop_type, stop_area_id, "
            + "reason_type, file_ids, repeat_cid, status, confirm_time, contact_name, contact_tel, before_area_id, "
            + "before_business_state, stop_business_state, historical_data, is_valid, create_by, create_date, "
            + "update_by, update_date FROM company_proposed_change WHERE is_valid = 1";

    /** 除 id 外的可写列，顺序与 bind 一致 */
    private static final String[] COLUMNS = {"stop_data_source", "source_id", "cid", "stop_type", "stop_area_id",
            "reason_type", "file_ids", "repeat_cid", "status", "confirm_time", "contact_name", "contact_tel",
            "before_area_id", "before_business_state", "stop_business_state", "historical_data", "is_valid",
            "create_by", "create_date", "update_by", "update_date"};

    private final JdbcTemplate jdbcTemplate;

    public CompanyProposedChangeProviderServiceImpl(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public List<CompanyProposedChange> getClueList(CompanyProposedChangeClueLastParam param) {
        List<Object> args = new ArrayList<>();
        return this.jdbcTemplate.query(SELECT + where(param, args) + " ORDER BY create_date, id",
                new BeanPropertyRowMapper<>(CompanyProposedChange.class), args.toArray());
    }

    @Override
    public CompanyProposedChange getClueLast(CompanyProposedChangeClueLastParam param) {
        List<Object> args = new ArrayList<>();
        List<CompanyProposedChange> rows = this.jdbcTemplate.query(
                SELECT + where(param, args) + " ORDER BY create_date DESC, id DESC LIMIT 1",
                new BeanPropertyRowMapper<>(CompanyProposedChange.class), args.toArray());
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * 有 id（取自查到的线索）时整行写入（包括置空的字段，如 confirmTime），否则新增并回填 id。
     */
    @Override
    public boolean saveOrUpdate(CompanyProposedChange entity) {
        if (entity.getId() != null) {
            String set = String.join(" = ?, ", COLUMNS) + " = ?";
            return this.jdbcTemplate.update(con -> {
                PreparedStatement ps = con.prepareStatement(
                        "UPDATE company_proposed_change SET " + set + " WHERE id = ?");
                ps.setLong(bind(ps, entity), entity.getId());
                return ps;
            }) > 0;
        }
        String marks = "?, ".repeat(COLUMNS.length - 1) + "?";
        KeyHolder keyHolder = new GeneratedKeyHolder();
        int n = this.jdbcTemplate.update(con -> {
            PreparedStatement ps = con.prepareStatement(
                    "INSERT INTO company_proposed_change (" + String.join(", ", COLUMNS) + ") VALUES (" + marks + ")",
                    Statement.RETURN_GENERATED_KEYS);
            bind(ps, entity);
            return ps;
        }, keyHolder);
        entity.setId(keyHolder.getKey().longValue());
        return n > 0;
    }

    /**
     * 拼接过滤条件：线索来源，以及给出时的企业、来源线索id、变更类型。
     */
    private static String where(CompanyProposedChangeClueLastParam param, List<Object> args) {
        StringBuilder sql = new StringBuilder(" AND stop_data_source = ?");
        args.add(param.getStopDataSource());
        if (param.getCid() != null) {
            sql.append(" AND cid = ?");
            args.add(param.getCid());
        }
        if (param.getSourceId() != null) {
            sql.append(" AND source_id = ?");
            args.add(param.getSourceId());
        }
        if (param.getStopTypeList() != null) {
            sql.append(" AND stop_type IN (").append(String.join(",", param.getStopTypeList().stream().map(t -> "?").toList())).append(")");
            args.addAll(param.getStopTypeList());
        }
        return sql.toString();
    }

    /** 按 COLUMNS 的顺序自第 1 个参数起绑定，返回下一个参数的序号 */
    private static int bind(PreparedStatement ps, CompanyProposedChange e) throws SQLException {
        int i = 1;
        ps.setObject(i++, e.getStopDataSource(), Types.INTEGER);
        ps.setString(i++, e.getSourceId());
        ps.setObject(i++, e.getCid(), Types.BIGINT);
        ps.setObject(i++, e.getStopType(), Types.INTEGER);
        ps.setObject(i++, e.getStopAreaId(), Types.BIGINT);
        ps.setObject(i++, e.getReasonType(), Types.INTEGER);
        ps.setString(i++, e.getFileIds());
        ps.setString(i++, e.getRepeatCid());
        ps.setObject(i++, e.getStatus(), Types.INTEGER);
        ps.setTimestamp(i++, e.getConfirmTime() == null ? null : Timestamp.valueOf(e.getConfirmTime()));
        ps.setString(i++, e.getContactName());
        ps.setString(i++, e.getContactTel());
        ps.setObject(i++, e.getBeforeAreaId(), Types.BIGINT);
        ps.setObject(i++, e.getBeforeBusinessState(), Types.INTEGER);
        ps.setObject(i++, e.getStopBusinessState(), Types.INTEGER);
        ps.setObject(i++, e.getHistoricalData(), Types.BOOLEAN);
        ps.setObject(i++, e.getIsValid(), Types.BOOLEAN);
        ps.setObject(i++, e.getCreateBy(), Types.BIGINT);
        ps.setTimestamp(i++, e.getCreateDate() == null ? null : Timestamp.valueOf(e.getCreateDate()));
        ps.setObject(i++, e.getUpdateBy(), Types.BIGINT);
        ps.setTimestamp(i++, e.getUpdateDate() == null ? null : Timestamp.valueOf(e.getUpdateDate()));
        return i;
    }
}
