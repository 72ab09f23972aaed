/*
 * Exposes worker training as a Dubbo service, covering projects, staff, the links between them and
 * statistics. It delegates to three services: the project service, the staff service and the
 * staff-project service, which stores one row per staff member signed in to a project. Most
 * methods forward their arguments and return the result. List methods combine the delegate's page
 * with the request parameter in JqGridData. Only sign-in holds logic of its own: it gets a staff
 * record through the staff service first, then creates a sign-in link row for the project,
 * refusing the link if one already exists for that staff member and project.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjEditParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingQrSignInParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStatisticsListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaff;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaffProj;
import cn.belrilia.dy.dy.service.dy.IWorkerTrainingProjService;
import cn.belrilia.dy.dy.service.dy.IWorkerTrainingStaffProjService;
import cn.belrilia.dy.dy.service.dy.IWorkerTrainingStaffService;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsOneVo;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * {@link IWorkerTrainingProviderService} 实现类
 *
 */
@DubboService
public class WorkerTrainingProviderServiceImpl implements IWorkerTrainingProviderService {

    @Autowired
    private IWorkerTrainingProjService workerTrainingProjService;

    @Autowired
    private IWorkerTrainingStaffProjService workerTrainingStaffProjService;

    @Autowired
    private IWorkerTrainingStaffService workerTrainingStaffService;

    @Override
    public WorkerTrainingProjVo getWorkerTrainingProjById(Long id) {
        return workerTrainingProjService.getWorkerTrainingProjById(id);
    }

    @Override
    public boolean signIn(WorkerTrainingQrSignInParam param) {
        // Only name, id card and phone are copied from the sign-in request; the project id is used
        // later for the link row.
        WorkerTrainingStaff workerTrainingStaff = new WorkerTrainingStaff();
        workerTrainingStaff.setName(param.getName());
        workerTrainingStaff.setIdCard(param.getIdCard());
        workerTrainingStaff.setTel(param.getTel());
        // The record returned by saveOne replaces the local one, because its id is what the link
        // row needs.
        workerTrainingStaff = workerTrainingStaffService.saveOne(workerTrainingStaff);
        // A null id means no usable staff record came back, so sign-in reports false instead of
        // throwing.
        if (Objects.isNull(workerTrainingStaff.getId())) {
            return false;
        }
        // The duplicate check runs after the staff record has been handled. So a second sign-in by
        // the same person for the same project still goes through saveOne before being rejected
        // here.
        if (workerTrainingStaffProjService.ifExistByTrainProjIdAndTrainingStaffId(param.getTrainProjId(), workerTrainingStaff.getId())) {
            // The message means that this person has already signed in, and it reaches the caller
            // as a ServiceException rather than as false.
            throw new ServiceException("该人员已签到");
        }
        WorkerTrainingStaffProj workerTrainingStaffProj = new WorkerTrainingStaffProj();
        workerTrainingStaffProj.setTrainProjId(param.getTrainProjId());
        workerTrainingStaffProj.setTrainStaffId(workerTrainingStaff.getId());
        // The sign-in time comes from the server clock at the moment of the call; the request does
        // not carry a time.
        workerTrainingStaffProj.setSignInTime(LocalDateTime.now());
        // The result of saving the link row is the result of sign-in, so true means both the staff
        // record and the link were stored.
        return workerTrainingStaffProjService.save(workerTrainingStaffProj);
    }

    @Override
    public JqGridData<WorkerTrainingProjListVo> getWorkerTrainingProjList(WorkerTrainingProjListParam param) {
        return new JqGridData<>(workerTrainingProjService.getWorkerTrainingProjPage(param), param);
    }

    @Override
    public WorkerTrainingProjOneVo getWorkerTrainingProjOne(Long id) {
        return workerTrainingProjService.getWorkerTrainingProjOne(id);
    }

    @Override
    public JqGridData<WorkerTrainingProjDetailListVo> getWorkerTrainingProjDetailList(WorkerTrainingProjDetailListParam param) {
        return new JqGridData<>(workerTrainingStaffProjService.getWorkerTrainingProjDetailPage(param), param);
    }

    @Override
    public boolean deleteWorkerTrainingStaff(List<Long> idList, Long loginUserId) {
        // The ids go to the staff-project service, which handles the link rows, together with the
        // login user id.
        return workerTrainingStaffProjService.deleteOfflineTrainingStaff(idList, loginUserId);
    }

    @Override
    public boolean saveWorkerTrainingProj(WorkerTrainingProjAddParam param) {
        return workerTrainingProjService.saveWorkerTrainingProj(param);
    }

    @Override
    public boolean updateWorkerTrainingProj(WorkerTrainingProjEditParam param) {
        return workerTrainingProjService.updateWorkerTrainingProj(param);
    }

    @Override
    public boolean deleteOfflineTrainingProj(List<Long> idList, Long loginUserId) {
        // This removes worker training projects through the worker project service, even though
        // the method name says offline training.
        return workerTrainingProjService.deleteOfflineTrainingProj(idList, loginUserId);
    }

    @Override
    public JqGridData<WorkerTrainingStaffListVo> getWorkerTrainingStaffList(WorkerTrainingStaffListParam param) {
        return new JqGridData<>(workerTrainingStaffService.getWorkerTrainingStaffPage(param), param);
    }

    @Override
    public WorkerTrainingStaffOneVo getWorkerTrainingStaffOne(Long id) {
        return workerTrainingStaffService.getWorkerTrainingStaffOne(id);
    }

    @Override
    public JqGridData<WorkerTrainingStaffDetailListVo> getWorkerTrainingStaffDetailList(WorkerTrainingStaffDetailListParam param) {
        return new JqGridData<>(workerTrainingStaffProjService.getWorkerTrainingStaffDetailPage(param), param);
    }

    @Override
    public JqGridData<WorkerTrainingStatisticsListVo> getWorkerTrainingStatisticsList(WorkerTrainingStatisticsListParam param) {
        // The statistics list is paged by the staff-project service and wrapped for the grid like
        // the other lists.
        return new JqGridData<>(workerTrainingStaffProjService.getWorkerTrainingStatisticsList(param), param);
    }

    @Override
    public WorkerTrainingStatisticsOneVo getWorkerTrainingStatisticsOne(WorkerTrainingStatisticsListParam param) {
        // The single statistics result takes the same parameter type as the statistics list, but
        // it is returned directly without a grid wrapper.
        return workerTrainingStaffProjService.getWorkerTrainingStatisticsOne(param);
    }
}
