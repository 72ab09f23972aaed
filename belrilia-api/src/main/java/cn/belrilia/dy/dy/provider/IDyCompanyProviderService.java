/*
 * Declares the company operations used by offline and worker training: saving, updating, deleting
 * and reading one company, checking a name, and returning paged JqGridData lists, including a
 * supervision list and a company picker for worker training.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.DyCompanyAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingCompanyEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingCompanyListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingChooseCompanyListParam;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCompanyListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCompanyOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingChooseCompanyListVo;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseSearchModel;

import java.util.List;

public interface IDyCompanyProviderService {

    boolean save(DyCompanyAddParam param);

    boolean deleteById(Long id);

    /**
     * Takes both a company name and an id, and returns a boxed Boolean rather than the primitive
     * used by save and deleteById.
     */
    Boolean isHaveThisName(String companyName, Long id);

    JqGridData<OfflineTrainingCompanyListVo> getList(OfflineTrainingCompanyListParam param);

    /**
     * Unlike the other list methods, paging comes as separate pageNum and pageSize arguments
     * instead of inside the parameter object.
     */
    JqGridData<CompanySuperviseModel> getQRCompanyList(CompanySuperviseSearchModel model, int pageNum, int pageSize);

    OfflineTrainingCompanyOneVo getOne(Long id);

    boolean update(OfflineTrainingCompanyEditParam param);

    /**
     * Takes a batch of company ids and returns nothing, so the caller gets no count or success
     * flag back.
     */
    void updateIsStoreSet0(List<Long> ids);

    JqGridData<WorkerTrainingChooseCompanyListVo> getCompanyListForWorkerTraining(WorkerTrainingChooseCompanyListParam param);

}
