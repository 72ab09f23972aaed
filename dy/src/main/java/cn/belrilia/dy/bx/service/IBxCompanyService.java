/*
 * Service contract returning paged company data for three kinds of query: the general list, risk
 * status, and companies needing inspection.
 */
package cn.belrilia.dy.bx.service;

import cn.belrilia.dy.bx.param.BxCompanyNeedInspectionQueryParam;
import cn.belrilia.dy.bx.param.BxCompanyQueryParam;
import cn.belrilia.dy.bx.param.BxCompanyRiskStatusQueryParam;
import cn.belrilia.dy.bx.vo.BxCompanyBxNeedInspectionVo;
import cn.belrilia.dy.bx.vo.BxCompanyRiskStatusVo;
import cn.belrilia.dy.bx.vo.BxCompanyVo;

import com.github.pagehelper.PageInfo;

/**
 * <p>
 * 保险企业客户企业信息 服务类
 * </p>
 *
 */
public interface IBxCompanyService {

    PageInfo<BxCompanyVo> getData(BxCompanyQueryParam param);

    /**
     * The shown implementation returns a bare page, without querying, when the parameter's cidList
     * is null or empty.
     */
    PageInfo<BxCompanyRiskStatusVo> getCompanyRiskStatus(BxCompanyRiskStatusQueryParam param);

    PageInfo<BxCompanyBxNeedInspectionVo> getNeedInspectionCompany(BxCompanyNeedInspectionQueryParam param);
}
