/*
 * Reads and soft-deletes training records that link a training staff member to a training project,
 * and builds paged reports over them. Queries use MyBatis-Plus wrappers or custom mapper methods.
 * In each paged method, PageHelper.startPage is called immediately before the mapper call it
 * pages. The remote area service sets full area names on staff detail rows and finds an area's
 * parent for the single-area statistics, which reuse the paged statistics query. The class default
 * transaction is read-only, and only the delete method opens a writable one.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.hutool.core.collection.CollUtil;
import cn.belrilia.dy.dy.dao.dy.WorkerTrainingStaffProjMapper;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStatisticsListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaffProj;
import cn.belrilia.dy.dy.service.dy.IWorkerTrainingStaffProjService;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsOneVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 人员培训-培训项目-员工(培训记录) 服务实现类
 * </p>
 *
 */
@Service
@Transactional(readOnly = true)
public class WorkerTrainingStaffProjServiceImpl extends ServiceImpl<WorkerTrainingStaffProjMapper, WorkerTrainingStaffProj> implements IWorkerTrainingStaffProjService {

    /**
     * Remote Dubbo area service at version 1.0.0, used for full area names and parent lookups.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService   sysAreaProvideService;

    @Override
    public boolean ifExistByTrainProjIdAndTrainingStaffId(Long trainProjId, Long trainingStaffId) {
        // Only valid rows count. The whole matching list is loaded and tested for being non-empty,
        // so the result is true when at least one valid record links the project and the staff
        // member.
        return CollUtil.isNotEmpty(this.list(
                Wrappers.lambdaQuery(WorkerTrainingStaffProj.class)
                        .eq(WorkerTrainingStaffProj::getTrainProjId, trainProjId)
                        .eq(WorkerTrainingStaffProj::getTrainStaffId, trainingStaffId)
                        .eq(WorkerTrainingStaffProj::getIsValid, true)
        ));
    }

    @Override
    @Transactional
    public boolean deleteOfflineTrainingStaff(List<Long> idList, Long loginUserId) {
        // A null or empty id list is rejected with a ServiceException before any query runs.
        if (CollUtil.isEmpty(idList)) {
            throw new ServiceException("id不能为空");
        }
        // Only ids that are still valid are loaded, so absent or already invalid ids are skipped
        // silently: for ids [1, 2] where only 1 is valid, only 1 is updated.
        List<WorkerTrainingStaffProj> workerTrainingStaffProjList = baseMapper
                .selectList(new LambdaQueryWrapper<>(WorkerTrainingStaffProj.class)
                        .in(WorkerTrainingStaffProj::getId, idList)
                        .eq(WorkerTrainingStaffProj::getIsValid, true));
        // Throws only when none of the given ids is still valid.
        if (CollUtil.isEmpty(workerTrainingStaffProjList)) {
            throw new ServiceException("该人员档案信息已不存在");
        }
        List<WorkerTrainingStaffProj> list = new ArrayList<>(workerTrainingStaffProjList.size());
        for (WorkerTrainingStaffProj workerTrainingStaffProj : workerTrainingStaffProjList) {
            // Each update entity carries only id, isValid=false and updateBy, so under
            // MyBatis-Plus's default null-skipping no other columns are written.
            WorkerTrainingStaffProj entity = new WorkerTrainingStaffProj();
            entity.setId(workerTrainingStaffProj.getId());
            entity.setIsValid(false);
            entity.setUpdateBy(loginUserId);
            list.add(entity);
        }
        // Soft delete: rows are marked invalid, not removed, and the batch update's result is
        // returned.
        return this.updateBatchById(list);
    }

    @Override
    public PageInfo<WorkerTrainingProjDetailListVo> getWorkerTrainingProjDetailPage(WorkerTrainingProjDetailListParam param) {
        // startPage pages only the next mapper query on this thread, so it must stay directly
        // before that query.
        PageHelper.startPage(param.getPage(), param.getRows());
        List<WorkerTrainingProjDetailListVo> list = baseMapper.getWorkerTrainingProjDetailList(param);

        return new PageInfo<>(list);
    }

    @Override
    public PageInfo<WorkerTrainingStaffDetailListVo> getWorkerTrainingStaffDetailPage(WorkerTrainingStaffDetailListParam param) {
        PageHelper.startPage(param.getPage(), param.getRows());
        List<WorkerTrainingStaffDetailListVo> list = baseMapper.getWorkerTrainingStaffDetailList(param);
        if (CollUtil.isNotEmpty(list)) {
            for (WorkerTrainingStaffDetailListVo dto : list) {
                // Makes one remote area lookup per row on the current page.
                dto.setDetailAreaName(sysAreaProvideService.getFullName(dto.getDetailAreaId(), ""));
            }
        }
        return new PageInfo<>(list);
    }

    @Override
    public PageInfo<WorkerTrainingStatisticsListVo> getWorkerTrainingStatisticsList(WorkerTrainingStatisticsListParam param) {
        // The third argument decides whether PageHelper runs a count query;
        // getWorkerTrainingStatisticsOne passes false.
        PageHelper.startPage(param.getPage(), param.getRows(), param.getCount());
        List<WorkerTrainingStatisticsListVo> list = baseMapper.getWorkerTrainingStatisticsList(param);
        return new PageInfo<>(list);
    }

    @Override
    public WorkerTrainingStatisticsOneVo getWorkerTrainingStatisticsOne(WorkerTrainingStatisticsListParam param) {
        WorkerTrainingStatisticsOneVo rst = new WorkerTrainingStatisticsOneVo();
        // Turns the count off because only one row is wanted; this changes the caller's param
        // object.
        param.setCount(false);
        // Keeps the original area id before param is overwritten, so the matching row can be found
        // afterwards.
        Long areaId = param.getUserAreaId();
        // 只查自己即可
        byte level = (byte)Math.max(param.getUserAreaLevel() - 1, 0);
        // Replaces the area id with its parent and lowers the level by one with a floor of zero (3
        // becomes 2, 0 stays 0), so the statistics are run one level up and the user's own row is
        // picked from that result.
        param.setUserAreaId(sysAreaProvideService.getAreaByIdV3(param.getUserAreaId()).getParentId());
        param.setUserAreaLevel(level);
        // Still paged with param's page and rows, so the user's area is only found if it falls on
        // that page.
        PageInfo<WorkerTrainingStatisticsListVo> pageInfo = this.getWorkerTrainingStatisticsList(param);
        List<WorkerTrainingStatisticsListVo> list = pageInfo.getList();
        // An empty result returns a VO with all fields unset.
        if (CollUtil.isEmpty(list)) {
            return rst;
        }
        // Takes the first row whose area id equals the original user area id. If there is none,
        // the VO is returned unfilled.
        WorkerTrainingStatisticsListVo areaStatistics = list.stream().filter(i -> i.getAreaId().equals(areaId)).findFirst().orElse(null);
        if (Objects.nonNull(areaStatistics)) {
            rst.setAreaId(areaStatistics.getAreaId());
            rst.setAreaName(areaStatistics.getAreaName());
            rst.setCompanyCount(areaStatistics.getCompanyCount());
            rst.setAttendTrainingCompanyCount(areaStatistics.getAttendTrainingCompanyCount());
            rst.setAttendTrainingStaffCount(areaStatistics.getAttendTrainingStaffCount());
            rst.setAttendTrainingCompanyCount2(areaStatistics.getAttendTrainingCompanyCount2());
            rst.setAttendTrainingStaffCount2(areaStatistics.getAttendTrainingStaffCount2());
        }
        return rst;
    }

}
