/*
 * Declares offline training project operations: paged project and staff lists, reading one project
 * by id, saving and updating projects from separate add and edit parameter types, and batch
 * deletion of projects and staff.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjListParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingStaffListParam;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjOneVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingStaffListVo;

import java.util.List;

public interface IOfflineTrainingProviderService {
    JqGridData<OfflineTrainingProjListVo> getOfflineTrainingProjList(OfflineTrainingProjListParam param);

    OfflineTrainingProjOneVo getOfflineTrainingProjOne(Long id);

    Boolean saveOfflineTrainingProj(OfflineTrainingProjAddParam param);

    Boolean updateOfflineTrainingProj(OfflineTrainingProjEditParam param);

    /**
     * Deletion takes a list of ids plus the id of the acting user; the staff delete below has the
     * same shape but returns a primitive boolean.
     */
    Boolean deleteOfflineTrainingProj(List<Long> ids, Long userId);

    JqGridData<OfflineTrainingStaffListVo> getOfflineTrainingStaffList(OfflineTrainingStaffListParam param);

    boolean deleteOfflineTrainingStaff(List<Long> ids, Long userId);
}
