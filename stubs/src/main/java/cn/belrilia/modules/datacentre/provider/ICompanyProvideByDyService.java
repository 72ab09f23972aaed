// Datacentre API type: the remote service that keeps a company's Dongyang data source id.
package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;

/**
 * 企业东阳数据源服务。
 */
public interface ICompanyProvideByDyService {

    /**
     * 保存（或更新）企业 id 与其东阳数据源id 的对应。
     *
     * @param model       企业，id 与 dataSourceDyId 必填
     * @param loginUserId 操作人
     */
    boolean saveCompanyDyByOne(CompanySuperviseModel model, Long loginUserId);
}
