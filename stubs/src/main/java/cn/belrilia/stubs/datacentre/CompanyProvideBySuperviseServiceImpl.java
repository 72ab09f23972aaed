// Stand-in for the datacentre supervised-company service: reads and writes companies in table company.
package cn.belrilia.stubs.datacentre;

import cn.belrilia.modules.datacentre.enums.CompanyBusinessState;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseSearchModel;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideBySuperviseService;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 企业监管服务：企业及其监管字段存于 company，东阳数据源id 存于 company_dy。
 */
@DubboService(version = "1.0.0")
public class CompanyProvideBySuperviseServiceImpl implements ICompanyProvideBySuperviseService {

    private final JdbcTemplate jdbcTemplate;

    private final TransactionTemplate transactionTemplate;

    public CompanyProvideBySuperviseServiceImpl(JdbcTemplate jdbcTemplate, TransactionTemplate transactionTemplate) {
        this.jdbcTemplate = jdbcTemplate;
        this.transactionTemplate = transactionTemplate;
    }

    @Override
    public List<CompanySuperviseModel> getOnlyCompanyByDataSourceDyIdExcludeDelete(List<String> dataSourceDyIdList) {
        return CompanyRows.findExcludeDelete(this.jdbcTemplate, "d.data_source_dy_id", dataSourceDyIdList);
    }

    @Override
    public List<CompanySuperviseModel> getCompanyAndCompanySuperviseAndCompanyDyByNameExcludeDelete(List<String> nameList) {
        return CompanyRows.findExcludeDelete(this.jdbcTemplate, "c.name", nameList);
    }

    @Override
    public List<CompanySuperviseModel> getCompanyAndCompanySuperviseByUnitCodeExcludeDelete(List<String> unifiedSocialCcList) {
        return CompanyRows.findExcludeDelete(this.jdbcTemplate, "c.unified_social_cc", unifiedSocialCcList);
    }

    @Override
    public boolean isHaveThisName(String name, Long excludeId, boolean excludeDelete) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM company WHERE name = ?");
        List<Object> args = new ArrayList<>();
        args.add(name);
        if (excludeId != null) {
            sql.append(" AND id <> ?");
            args.add(excludeId);
        }
        if (excludeDelete) {
            sql.append(" AND is_del = 0");
        }
        return this.jdbcTemplate.queryForObject(sql.toString(), Integer.class, args.toArray()) > 0;
    }

    /**
     * 新增企业。cid 缺省同 id；所在地区缺省同详细地址区域；经营状态缺省为正常。
     * id 已存在时主键冲突，JdbcTemplate 抛出 DuplicateKeyException。
     */
    @Override
    public boolean saveCompanyAndCompanySuperviseByOne(CompanySuperviseModel model, Long loginUserId)
            throws DuplicateKeyException {
        Map<String, Object> row = columns(model);
        row.putIfAbsent("cid", model.getId());
        row.putIfAbsent("area_id", model.getAreaDetailId());
        row.putIfAbsent("business_state", CompanyBusinessState.NORMAL.getCode().byteValue());
        row.values().removeIf(Objects::isNull);
        Timestamp now = Timestamp.valueOf(LocalDateTime.now());
        row.put("id", model.getId());
        row.put("create_by", loginUserId);
        row.put("create_date", now);
        row.put("update_by", loginUserId);
        row.put("update_date", now);
        String cols = String.join(", ", row.keySet());
        String marks = row.keySet().stream().map(k -> "?").collect(Collectors.joining(", "));
        return this.jdbcTemplate.update("INSERT INTO company (" + cols + ") VALUES (" + marks + ")",
                row.values().toArray()) > 0;
    }

    /**
     * 按 id 修改，只写非空字段；loginUserId 非空时记为更新人。
     */
    @Override
    public boolean updateCompanyByIdList(List<CompanySuperviseModel> list, Long loginUserId) {
        Boolean rst = this.transactionTemplate.execute(status -> {
            int updated = 0;
            for (CompanySuperviseModel model : list) {
                Map<String, Object> row = columns(model);
                row.values().removeIf(Objects::isNull);
                if (loginUserId != null) {
                    row.put("update_by", loginUserId);
                }
                row.put("update_date", Timestamp.valueOf(LocalDateTime.now()));
                String set = row.keySet().stream().map(k -> k + " = ?").collect(Collectors.joining(", "));
                List<Object> args = new ArrayList<>(row.values());
                args.add(model.getId());
                updated += this.jdbcTemplate.update("UPDATE company SET " + set + " WHERE id = ?", args.toArray());
            }
            return updated > 0;
        });
        return Boolean.TRUE.equals(rst);
    }

    @Override
    public boolean rollbackImportCompanyAndCompanySuperviseData(List<Long> idList) {
        String in = idList.stream().map(i -> "?").collect(Collectors.joining(","));
        Boolean rst = this.transactionTemplate.execute(status -> {
            this.jdbcTemplate.update("DELETE FROM company_dy WHERE cid IN (" + in + ")", idList.toArray());
            return this.jdbcTemplate.update("DELETE FROM company WHERE id IN (" + in + ")", idList.toArray()) > 0;
        });
        return Boolean.TRUE.equals(rst);
    }

    /**
     * 部署来源所覆盖区划内、未删除的企业，再按名称（模糊）、信用代码、区划、经营状态过滤；按创建时间倒序分页。
     */
    @Override
    public PageInfo<CompanySuperviseModel> getAllOptionalEnterprisesBySystemDeploymentSourceEnum(
            CompanySuperviseSearchModel search, int pageNum, int pageSize, boolean count) {
        StringBuilder where = new StringBuilder(" WHERE c.is_del = 0");
        List<Object> args = new ArrayList<>();
        appendAreaUnder(where, args, SystemDeploymentSourceEnum.getByCode(search.getSystemDeploymentSource()).getAreaId());
        if (search.getAreaId() != null) {
            appendAreaUnder(where, args, search.getAreaId());
        }
        if (search.getName() != null && !search.getName().isBlank()) {
            where.append(" AND c.name LIKE CONCAT('%', ?, '%')");
            args.add(search.getName().trim());
        }
        if (search.getUnifiedSocialCc() != null && !search.getUnifiedSocialCc().isBlank()) {
            where.append(" AND c.unified_social_cc = ?");
            args.add(search.getUnifiedSocialCc().trim());
        }
        if (search.getBusinessState() != null) {
            where.append(" AND c.business_state = ?");
            args.add(search.getBusinessState());
        }

        // 页码、每页条数来自外部调用方
        int num = Math.max(pageNum, 1);
        Page<CompanySuperviseModel> page = new Page<>(num, Math.max(pageSize, 0), count);
        String sql = CompanyRows.SELECT + where + " ORDER BY c.create_date DESC, c.id DESC";
        if (pageSize > 0) {
            sql += " LIMIT " + pageSize + " OFFSET " + (long) (num - 1) * pageSize;
        }
        List<CompanySuperviseModel> list = this.jdbcTemplate.query(sql, CompanyRows.mapper(), args.toArray());
        if (count) {
            page.setTotal(this.jdbcTemplate.queryForObject(
                    "SELECT COUNT(*) FROM company c" + where, Long.class, args.toArray()));
        } else {
            page.setTotal(-1);
        }
        page.addAll(list);
        PageInfo<CompanySuperviseModel> info = new PageInfo<>(page);
        // 结果跨 Dubbo 传递且调用方会追加数据：换成普通的可变列表
        info.setList(new ArrayList<>(list));
        return info;
    }

    private static void appendAreaUnder(StringBuilder where, List<Object> args, Long areaId) {
        where.append(" AND ").append(CompanyRows.AREA_UNDER);
        for (int i = 0; i < 4; i++) {
            args.add(areaId);
        }
    }

    /**
     * 模型中可写入 company 的字段（值可能为空）。
     */
    private static Map<String, Object> columns(CompanySuperviseModel m) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("cid", m.getCid());
        row.put("name", m.getName());
        row.put("unified_social_cc", m.getUnifiedSocialCc());
        row.put("area_id", m.getAreaId());
        row.put("area_detail_id", m.getAreaDetailId());
        row.put("work_address", m.getWorkAddress());
        row.put("business_state", m.getBusinessState());
        row.put("industry_category", m.getIndustryCategory());
        row.put("legal_name", m.getLegalName());
        row.put("legal_tel", m.getLegalTel());
        row.put("occ_manager_name", m.getOccManagerName());
        row.put("occ_manager_tel", m.getOccManagerTel());
        row.put("main_leader_name", m.getMainLeaderName());
        row.put("main_leader_tel", m.getMainLeaderTel());
        row.put("data_source", m.getDataSource());
        row.put("data_source_id", m.getDataSourceId());
        row.put("belong_type", m.getBelongType());
        row.put("supervision_unit", m.getSupervisionUnit());
        row.put("supervision_area_id", m.getSupervisionAreaId());
        row.put("is_dec", m.getIsDec());
        return row;
    }
}
