// Stand-in for the datacentre Dongyang company service: keeps company id <-> Dongyang data source id in company_dy.
package cn.belrilia.stubs.datacentre;

import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideByDyService;

import java.sql.Timestamp;
import java.time.LocalDateTime;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 企业东阳数据源服务。
 */
@DubboService
public class CompanyProvideByDyServiceImpl implements ICompanyProvideByDyService {

    private final JdbcTemplate jdbcTemplate;

    public CompanyProvideByDyServiceImpl(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * 企业已有对应时改为新的东阳数据源id，否则新增。
     */
    @Override
    public boolean saveCompanyDyByOne(CompanySuperviseModel model, Long loginUserId) {
        Timestamp now = Timestamp.valueOf(LocalDateTime.now());
        return this.jdbcTemplate.update("INSERT INTO company_dy (cid, data_source_dy_id, create_by, create_date, "
                        + "update_by, update_date) VALUES (?, ?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE "
                        + "data_source_dy_id = VALUES(data_source_dy_id), update_by = VALUES(update_by), "
                        + "update_date = VALUES(update_date)",
                model.getId(), model.getDataSourceDyId(), loginUserId, now, loginUserId, now) > 0;
    }
}
