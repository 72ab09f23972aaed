// Stand-in for the health supervise training sync service: records synced certificates in train_cert_sync.
package cn.belrilia.stubs.health;

import cn.belrilia.modules.health.supervise.entity.trainPlan.TrainCertModel;
import cn.belrilia.modules.health.supervise.service.trainPlan.ISyncTrainInfoService;

import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 线下培训证书同步：按培训人员id新增，已同步过的覆盖
 */
@Slf4j
@DubboService
public class SyncTrainInfoServiceStub implements ISyncTrainInfoService {

    private final JdbcTemplate jdbcTemplate;

    public SyncTrainInfoServiceStub(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public void offlineCertSync(TrainCertModel model) {
        jdbcTemplate.update("INSERT INTO train_cert_sync (online_train_id, cid, staff_name, train_personnel_type, cert_no,"
                        + " cert_create_date, validity_date, file_id, create_date, update_date)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, NOW(), NOW())"
                        + " ON DUPLICATE KEY UPDATE cid = VALUES(cid), staff_name = VALUES(staff_name),"
                        + " train_personnel_type = VALUES(train_personnel_type), cert_no = VALUES(cert_no),"
                        + " cert_create_date = VALUES(cert_create_date), validity_date = VALUES(validity_date),"
                        + " file_id = VALUES(file_id), update_date = NOW()",
                model.getOnlineTrainId(), model.getCid(), model.getStaffName(), model.getTrainPersonnelType(),
                model.getCertNo(), model.getCertCreateDate(), model.getValidityDate(), model.getFileId());
        log.info("证书已同步：onlineTrainId={} certNo={}", model.getOnlineTrainId(), model.getCertNo());
    }
}
