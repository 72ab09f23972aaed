package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaff;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffListVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * 现场安全教育人员 Mapper
 */
public interface WorkerTrainingStaffMapper extends BaseMapper<WorkerTrainingStaff> {

    /**
     * 现场培训-人员列表-翻页列表
     *
     * @param param 查询参数
     * @return List<WorkerTrainingStaffListVo>
     */
    List<WorkerTrainingStaffListVo> getWorkerTrainingStaffList(WorkerTrainingStaffListParam param);

    /**
     * 根据培训人员ID集合，查出对应的人员列表
     * 
     * @param trainStaffIdList 培训人员ID集合
     * @return 人员列表
     */
    List<WorkerTrainingStaffListVo> getWorkerTrainingStaffSubList(@Param("trainStaffIdList") Set<Long> trainStaffIdList);
}
