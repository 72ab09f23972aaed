/*
 * Declares company queries and one update over DyCompany: paged company lists for offline
 * training, for QR-certificate supervision and for choosing companies in worker training, plus
 * setting a company's certificate flag by company ID. Each list method returns a PageHelper
 * PageInfo holding one page of rows. The QR-certificate list takes the page number and page size
 * as separate int arguments, while the other two lists take only a parameter object.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingCompanyListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingChooseCompanyListParam;
import cn.belrilia.dy.dy.entity.DyCompany;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCompanyListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingChooseCompanyListVo;
import cn.belrilia.framework.mybatisPlus.service.IService;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseSearchModel;

import com.github.pagehelper.PageInfo;

public interface IDyCompanyService extends IService<DyCompany> {

    PageInfo<OfflineTrainingCompanyListVo> getPage(OfflineTrainingCompanyListParam offlineTrainingCompanyListParam);

    /**
     * 分页获取企业列表
     * @param companySuperviseSearchModel 查询条件
     * @param pageNo 页码
     * @param pageSize 每页条数
     * @return 分页结果
     */
    PageInfo<CompanySuperviseModel> getQRCompanyPage(CompanySuperviseSearchModel companySuperviseSearchModel, int pageNo, int pageSize);

    /**
     * 更新企业是否有二维码证书
     * @param isHasCertificate 是否有，0，没有，1有
     * @param cid 企业ID
     */
    void updateIsHasCertificateByCid(Boolean isHasCertificate, Long cid);

    /**
     * Returns, one page at a time, the companies offered for selection when a worker training is
     * set up.
     */
    PageInfo<WorkerTrainingChooseCompanyListVo> getCompanyListForWorkerTraining(WorkerTrainingChooseCompanyListParam workerTrainingChooseCompanyListParam);
}
