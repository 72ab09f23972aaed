/*
 * Declares worker training operations in three groups: projects, staff and statistics, each with a
 * paged list, plus QR sign-in with a project lookup by id. Every list returns JqGridData rows
 * built from its own parameter type. Most single reads take a Long id, but the statistics single
 * read reuses the statistics list parameter. Batch deletes take a list of ids with the acting
 * user's id.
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
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffDetailListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStatisticsOneVo;

import java.util.List;

public interface IWorkerTrainingProviderService {

    /**
     * Returns WorkerTrainingProjVo, a different view type from the WorkerTrainingProjOneVo that
     * getWorkerTrainingProjOne returns for the same kind of id.
     */
    WorkerTrainingProjVo getWorkerTrainingProjById(Long id);

    boolean signIn(WorkerTrainingQrSignInParam workerTrainingQrSignInParam);

    JqGridData<WorkerTrainingProjListVo> getWorkerTrainingProjList(WorkerTrainingProjListParam param);

    WorkerTrainingProjOneVo getWorkerTrainingProjOne(Long id);

    JqGridData<WorkerTrainingProjDetailListVo> getWorkerTrainingProjDetailList(WorkerTrainingProjDetailListParam param);

    /**
     * Removes staff in a batch and reports success as a primitive boolean rather than a boxed
     * Boolean.
     */
    boolean deleteWorkerTrainingStaff(List<Long> ids, Long userId);

    boolean saveWorkerTrainingProj(WorkerTrainingProjAddParam param);

    boolean updateWorkerTrainingProj(WorkerTrainingProjEditParam param);

    /**
     * Declared in the worker training interface; the offline training interface has a method of
     * the same name and parameters that returns a boxed Boolean instead.
     */
    boolean deleteOfflineTrainingProj(List<Long> ids, Long userId);

    JqGridData<WorkerTrainingStaffListVo> getWorkerTrainingStaffList(WorkerTrainingStaffListParam param);

    WorkerTrainingStaffOneVo getWorkerTrainingStaffOne(Long id);

    JqGridData<WorkerTrainingStaffDetailListVo> getWorkerTrainingStaffDetailList(WorkerTrainingStaffDetailListParam param);

    JqGridData<WorkerTrainingStatisticsListVo> getWorkerTrainingStatisticsList(WorkerTrainingStatisticsListParam param);

    /**
     * Takes the same WorkerTrainingStatisticsListParam as the list query, so one filter object can
     * drive both the rows and the single statistics view.
     */
    WorkerTrainingStatisticsOneVo getWorkerTrainingStatisticsOne(WorkerTrainingStatisticsListParam param);
}
