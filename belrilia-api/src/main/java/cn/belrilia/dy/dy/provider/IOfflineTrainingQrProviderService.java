/*
 * Declares QR operations for offline training: paged QR listing, project lookup by id, saving and
 * editing a QR entry, staff sign-in and sign-out, regeneration by id, and a sign-out sub-task for
 * one id.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrListParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignInParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignOutParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingProj;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingQrListVo;

public interface IOfflineTrainingQrProviderService {
    JqGridData<OfflineTrainingQrListVo> getOfflineTrainingQrList(OfflineTrainingQrListParam param);

    OfflineTrainingProj getOfflineTrainingProjById(Long id);

    Boolean saveOfflineTrainingQr(OfflineTrainingQrAddParam param);

    Boolean updateOfflineTrainingQr(OfflineTrainingQrEditParam param);

    /**
     * Sign-in and sign-out each take their own parameter type and return a boxed Boolean.
     */
    Boolean signIn(OfflineTrainingQrSignInParam param);

    Boolean signOut(OfflineTrainingQrSignOutParam param);

    Boolean regeneration(Long id);

    /**
     * Returns void, unlike the other operations here, which report a Boolean.
     */
    void reSignOutSubTask(Long id);
}
