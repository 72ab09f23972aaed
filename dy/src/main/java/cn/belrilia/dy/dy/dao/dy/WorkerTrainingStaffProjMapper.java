package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffDetailListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStatisticsListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaffProj;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsListVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;

/**
 * 现场安全教育人员项目中间表 Mapper
 */
public interface WorkerTrainingStaffProjMapper extends BaseMapper<WorkerTrainingStaffProj> {

    /**
     * 现场培训-项目详情列表-翻页列表
     *
     * @param param 查询参数
     * @return List<WorkerTrainingProjDetailListVo>
     */
    List<WorkerTrainingProjDetailListVo> getWorkerTrainingProjDetailList(WorkerTrainingProjDetailListParam param);

    /**
     * 现场培训-人员详情列表-翻页列表
     *
     * @param param 查询参数
     * @return List<WorkerTrainingStaffDetailListVo>
     */
    List<WorkerTrainingStaffDetailListVo> getWorkerTrainingStaffDetailList(WorkerTrainingStaffDetailListParam param);

    /**
     * 现场培训-统计列表-翻页列表
     *
     * @param param 查询参数
     * @return List<WorkerTrainingStatisticsListVo>
     */
    List<WorkerTrainingStatisticsListVo> getWorkerTrainingStatisticsList(WorkerTrainingStatisticsListParam param);
}
