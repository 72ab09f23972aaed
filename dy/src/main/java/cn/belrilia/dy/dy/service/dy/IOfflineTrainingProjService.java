package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjListParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingProj;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjOneVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Offline training projects: paging, lookup with permission check, and create, update and delete.
 */
public interface IOfflineTrainingProjService extends IService<OfflineTrainingProj> {

    /**
     * Paged project list matching the list parameter.
     */
    PageInfo<OfflineTrainingProjListVo> getPage(OfflineTrainingProjListParam offlineTrainingProjListParam);

    /**
     * check是否存在且有权限
     *
     * @param id 线下培训的ID
     * @return 线下培训的数据
     */
    OfflineTrainingProj getOfflineTrainingProjById(Long id);

    /**
     * 获取一条数据
     * @param id 主键
     * @return 线下培训信息
     */
    OfflineTrainingProjOneVo getOne(Long id);

    /**
     * 新加保存线下培训信息
     * @param offlineTrainingProjAddParam offlineTrainingProjAddParam
     * @return Boolean
     */
    Boolean saveOfflineTrainingProj(OfflineTrainingProjAddParam offlineTrainingProjAddParam);

    /**
     * 修改线下培训
     * @param offlineTrainingProjEditParam offlineTrainingProjEditParam
     * @return Boolean
     */
    Boolean updateOfflineTrainingProj(OfflineTrainingProjEditParam offlineTrainingProjEditParam);

    /**
     * 根据ID删除线下培训
     * @param ids 线下培训id
     * @param loginUserId 登录用户ID
     * @return Boolean
     */
    Boolean deleteOfflineTrainingProj(List<Long> ids, Long loginUserId);
}
