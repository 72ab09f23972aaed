/*
 * Declares staff assessment operations for worker training: saving one record, listing records a
 * page at a time, and reading one record by ID.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaff;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffOneVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

/**
 * saveOne returns a WorkerTrainingStaff instead of a success flag, so the caller receives a record
 * back from the save.
 */
public interface IWorkerTrainingStaffService extends IService<WorkerTrainingStaff> {

    // 新增职工考核信息
    WorkerTrainingStaff saveOne(WorkerTrainingStaff workerTrainingStaff);

    // 根据参数查询获取数据
    PageInfo<WorkerTrainingStaffListVo> getWorkerTrainingStaffPage(WorkerTrainingStaffListParam workerTrainingStaffListParam);

    // 根据主键查询返回数据
    WorkerTrainingStaffOneVo getWorkerTrainingStaffOne(Long id);
}
