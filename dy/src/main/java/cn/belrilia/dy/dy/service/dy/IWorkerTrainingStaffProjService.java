/*
 * Declares queries over records that pair a training project with a staff assessment. It covers an
 * existence check for one project and assessment pair, deletion by an ID list together with the
 * logged-in user's ID, paged score details, paged staff details, a paged statistics list and a
 * single statistics summary. The statistics list and the summary take the same
 * WorkerTrainingStatisticsListParam, so one filter can drive both the rows and the summary.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStatisticsListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaffProj;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsOneVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * The existence check takes both a project ID and an assessment ID, so a pair is identified by the
 * two IDs together.
 */
public interface IWorkerTrainingStaffProjService extends IService<WorkerTrainingStaffProj> {
    // 根据培训项目ID和职工考核ID判断数据是否存在
    boolean ifExistByTrainProjIdAndTrainingStaffId(Long trainProjId, Long trainingStaffId);

    // 根据ID删除实战考评考核信息
    boolean deleteOfflineTrainingStaff(List<Long> ids, Long loginUserId);

    // 根据参数查询获取实战考核分数详情
    PageInfo<WorkerTrainingProjDetailListVo> getWorkerTrainingProjDetailPage(WorkerTrainingProjDetailListParam workerTrainingProjDetailListParam);

    // 根据参数查询获取实战考核职工详情
    PageInfo<WorkerTrainingStaffDetailListVo> getWorkerTrainingStaffDetailPage(WorkerTrainingStaffDetailListParam workerTrainingStaffDetailListParam);

    // 根据参数查询获取实战考核统计列表
    PageInfo<WorkerTrainingStatisticsListVo> getWorkerTrainingStatisticsList(WorkerTrainingStatisticsListParam workerTrainingStatisticsListParam);

    // 根据参数查询获取实战考核统计数据
    WorkerTrainingStatisticsOneVo getWorkerTrainingStatisticsOne(WorkerTrainingStatisticsListParam workerTrainingStatisticsListParam);


}
