/*
 * Contract to push a change record, reporting success as a boolean, and to read an integer status.
 */
package cn.belrilia.dy.bx.service;

import cn.belrilia.dy.bx.param.BxCompanyChangePushParam;
import cn.belrilia.dy.bx.param.BxCompanyChangeQueryParam;

/**
 * <p>
 * 保险企业客户企业信息 服务类
 * </p>
 *
 */
public interface IBxCompanyChangeService {

    boolean push(BxCompanyChangePushParam data);

    Integer getClueStatue(BxCompanyChangeQueryParam data);
}
