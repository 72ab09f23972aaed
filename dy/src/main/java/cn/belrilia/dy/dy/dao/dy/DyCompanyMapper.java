package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingCompanyListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingChooseCompanyListParam;
import cn.belrilia.dy.dy.entity.DyCompany;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCompanyListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingChooseCompanyListVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseSearchModel;

import java.util.List;

/**
 * 公司信息表 Mapper
 */
public interface DyCompanyMapper extends BaseMapper<DyCompany> {

    /**
     * 线下培训列表-翻页列表
     *
     * @param param 查询参数
     * @return List<OfflineTrainingCompanyListVo>
     */
    List<OfflineTrainingCompanyListVo> getList(OfflineTrainingCompanyListParam param);

    /**
     * 安全监管-获取企业列表
     *
     * @param param 查询参数
     * @return List<CompanySuperviseModel>
     */
    List<CompanySuperviseModel> getQRCompanyList(CompanySuperviseSearchModel param);


    /**
     * 现场培训-选择单位列表
     *
     * @param param 查询参数
     * @return List<WorkerTrainingChooseCompanyListVo>
     */
    List<WorkerTrainingChooseCompanyListVo> getCompanyListForWorkerTraining(WorkerTrainingChooseCompanyListParam param);
}
