/*
 * Declares the life cycle of worker training projects: reading one project by ID, paged listing,
 * adding, editing, and deleting by a list of IDs. The two reads by ID return different views:
 * getWorkerTrainingProjById gives a WorkerTrainingProjVo and getWorkerTrainingProjOne gives a
 * WorkerTrainingProjOneVo. Add, edit and delete report success as a primitive boolean. Delete
 * takes the logged-in user's ID along with the project IDs.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjEditParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingProj;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

import java.util.List;

public interface IWorkerTrainingProjService extends IService<WorkerTrainingProj> {

    // 根据主键查询返回数据
    WorkerTrainingProjVo getWorkerTrainingProjById(Long id);

    // 根据参数查询获取数据
    PageInfo<WorkerTrainingProjListVo> getWorkerTrainingProjPage(WorkerTrainingProjListParam workerTrainingProjListParam);

    // 根据主键查询返回数据
    WorkerTrainingProjOneVo getWorkerTrainingProjOne(Long id);

    // 新增实战考评项目信息
    boolean saveWorkerTrainingProj(WorkerTrainingProjAddParam workerTrainingProjAddParam);

    // 修改实战考评项目信息
    boolean updateWorkerTrainingProj(WorkerTrainingProjEditParam workerTrainingProjEditParam);

    // 根据ID删除实战考评项目信息
    boolean deleteOfflineTrainingProj(List<Long> ids, Long loginUserId);
}
