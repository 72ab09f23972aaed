/*
 * Exposes offline training QR operations as a Dubbo service: a paged QR list, project lookup, save
 * and update of QR records, sign-in and sign-out, certificate regeneration and a re-run of
 * sign-out follow-up work. Nearly all calls go to the staff service, which holds the QR records;
 * the project service is used only to fetch a project by id. The certificate manager is used only
 * by regeneration. Re-running sign-out rebuilds a sign-out request from a stored staff record and
 * hands it, with that record, to the staff service's sign-out sub task.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrListParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignInParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignOutParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingProj;
import cn.belrilia.dy.dy.entity.OfflineTrainingStaff;
import cn.belrilia.dy.dy.manager.CertificateManager;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingProjService;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingStaffService;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingQrListVo;

import java.time.LocalDateTime;
import java.util.Collections;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;

/**
 * IOfflineTrainingQrProviderService 实现类
 *
 */
@DubboService
public class OfflineTrainingQrProviderServiceImpl implements IOfflineTrainingQrProviderService {

    @Autowired
    private IOfflineTrainingProjService offlineTrainingProjService;

    @Autowired
    private IOfflineTrainingStaffService offlineTrainingStaffService;

    @Lazy
    @Autowired
    private CertificateManager certificateManager;

    @Override
    public JqGridData<OfflineTrainingQrListVo> getOfflineTrainingQrList(OfflineTrainingQrListParam param) {
        // The QR list is paged by the staff service, not the project service; its page and the
        // request param together form the grid response.
        return new JqGridData<>(offlineTrainingStaffService.getOfflineTrainingQrPage(param), param);
    }

    @Override
    public OfflineTrainingProj getOfflineTrainingProjById(Long id) {
        return offlineTrainingProjService.getOfflineTrainingProjById(id);
    }

    @Override
    public Boolean saveOfflineTrainingQr(OfflineTrainingQrAddParam param) {
        return offlineTrainingStaffService.saveOfflineTrainingQr(param);
    }

    @Override
    public Boolean updateOfflineTrainingQr(OfflineTrainingQrEditParam param) {
        return offlineTrainingStaffService.updateOfflineTrainingQr(param);
    }

    @Override
    public Boolean signIn(OfflineTrainingQrSignInParam param) {
        return offlineTrainingStaffService.signIn(param);
    }

    @Override
    public Boolean signOut(OfflineTrainingQrSignOutParam param) {
        return offlineTrainingStaffService.signOut(param);
    }

    @Override
    public Boolean regeneration(Long id) {
        // The single id is wrapped in a one-element list because the certificate manager takes a
        // list of ids.
        certificateManager.generateCertificateV1(Collections.singletonList(id));
        // TRUE is returned whenever generateCertificateV1 returns normally; a failure reaches the
        // caller only as an exception.
        return Boolean.TRUE;
    }

    @Override
    public void reSignOutSubTask(Long id) {
        // The id must name an existing staff record, because its project id, name and id card are
        // read from it below without a check.
        OfflineTrainingStaff offlineTrainingStaff = offlineTrainingStaffService.getById(id);
        // The sign-out parameter is rebuilt from the stored record, so the sub task can run again
        // without the caller's original sign-out request.
        OfflineTrainingQrSignOutParam param = new OfflineTrainingQrSignOutParam();
        param.setTrainProjId(offlineTrainingStaff.getTrainProjId());
        param.setName(offlineTrainingStaff.getName());
        param.setIdCard(offlineTrainingStaff.getIdCard());
        // The year passed is taken from the clock at the time of this call, not from the record.
        // For example, a re-run in January for a sign-out made the previous December passes the
        // new year.
        offlineTrainingStaffService.signOutSubTask(param, Collections.singletonList(offlineTrainingStaff), LocalDateTime.now().getYear());
    }
}
