/*
 * Exposes offline training projects and their staff as a Dubbo service, with every method handing
 * its arguments to one of two injected services and returning that service's result unchanged. The
 * list methods differ only in that they pair the service's page with the incoming request
 * parameter to build a JqGridData response for a grid. No state is kept between calls beyond the
 * two injected services.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjListParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingStaffListParam;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingProjService;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingStaffService;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjOneVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingStaffListVo;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * IOfflineTrainingProviderService 实现类
 *
 */
@DubboService
public class OfflineTrainingProviderServiceImpl implements IOfflineTrainingProviderService {

    @Autowired
    private IOfflineTrainingProjService offlineTrainingProjService;

    @Autowired
    private IOfflineTrainingStaffService offlineTrainingStaffService;

    @Override
    public JqGridData<OfflineTrainingProjListVo> getOfflineTrainingProjList(OfflineTrainingProjListParam param) {
        // The grid result is built from two inputs: the page returned for the filter in param, and
        // param itself, so the paging values the caller sent travel back with the rows.
        return new JqGridData<>(offlineTrainingProjService.getPage(param), param);
    }

    @Override
    public OfflineTrainingProjOneVo getOfflineTrainingProjOne(Long id) {
        return offlineTrainingProjService.getOne(id);
    }

    @Override
    public Boolean saveOfflineTrainingProj(OfflineTrainingProjAddParam param) {
        return offlineTrainingProjService.saveOfflineTrainingProj(param);
    }

    @Override
    public Boolean updateOfflineTrainingProj(OfflineTrainingProjEditParam param) {
        return offlineTrainingProjService.updateOfflineTrainingProj(param);
    }

    @Override
    public Boolean deleteOfflineTrainingProj(List<Long> idList, Long loginUserId) {
        // The login user id is passed along with the ids, so the project service receives who
        // asked for the deletion as well as what to delete.
        return offlineTrainingProjService.deleteOfflineTrainingProj(idList, loginUserId);
    }

    @Override
    public JqGridData<OfflineTrainingStaffListVo> getOfflineTrainingStaffList(OfflineTrainingStaffListParam param) {
        // The staff list is built the same way as the project list, but the page comes from the
        // staff service.
        return new JqGridData<>(offlineTrainingStaffService.getPage(param), param);
    }

    @Override
    public boolean deleteOfflineTrainingStaff(List<Long> idList, Long loginUserId) {
        // Unlike the project methods, this one returns a primitive boolean, so callers get true or
        // false rather than a possibly null Boolean.
        return offlineTrainingStaffService.deleteOfflineTrainingStaff(idList, loginUserId);
    }
}
