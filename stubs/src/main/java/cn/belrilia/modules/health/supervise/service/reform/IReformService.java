// Stand-in API type of the health supervise service: the big-data-center lists and company risk status.
package cn.belrilia.modules.health.supervise.service.reform;

import cn.belrilia.modules.health.pojo.CompanyRiskStatus;
import cn.belrilia.modules.health.supervise.entity.reform.DyBigCenterParam;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompany;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyGuide;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyPatrol;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyReform;
import cn.belrilia.modules.health.supervise.entity.reform.DyPatrolInfo;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * 整改/大数据中心服务；列表按参数的开始、结束日期（yyyy-MM-dd，可空）筛选创建日期并分页
 */
public interface IReformService {

    PageInfo<DyCompany> getDyCompanyList(DyBigCenterParam param);

    PageInfo<DyCompanyGuide> getDyCompanyGuideList(DyBigCenterParam param);

    PageInfo<DyCompanyPatrol> getDyCompanyPatrolList(DyBigCenterParam param);

    PageInfo<DyCompanyReform> getDyCompanyReformList(DyBigCenterParam param);

    PageInfo<DyPatrolInfo> getDyPatrolInfoList(DyBigCenterParam param);

    /**
     * 按东阳数据来源id取企业风险状态；未知或无风险记录的id不在结果中
     */
    List<CompanyRiskStatus> getCompanyRiskStatus(List<String> dataSourceIdList);
}
