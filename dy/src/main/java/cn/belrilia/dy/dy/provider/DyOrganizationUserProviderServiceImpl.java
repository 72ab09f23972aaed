/*
 * Exposes the local organization-user service over Dubbo. List queries come back wrapped in
 * JqGridData together with the request parameters, which carry the paging settings. Counts, the
 * home-page string and single-user lookups pass through unchanged.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.PersonnelListParam;
import cn.belrilia.dy.dy.dto.home.DyHomePersonnelParam;
import cn.belrilia.dy.dy.entity.DyOrganizationUser;
import cn.belrilia.dy.dy.service.dy.IDyOrganizationUserService;
import cn.belrilia.dy.dy.vo.PersonnelListVo;
import cn.belrilia.dy.dy.vo.home.DyHomePersonnelDetailVo;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

@DubboService
public class DyOrganizationUserProviderServiceImpl implements IDyOrganizationUserProviderService {
    @Autowired
    private IDyOrganizationUserService dyOrganizationUserService;

    @Override
    public JqGridData<PersonnelListVo> getList(PersonnelListParam param) {
        return new JqGridData<>(dyOrganizationUserService.getList(param), param);
    }

    @Override
    public Integer getHomePersonnelNums(DyHomePersonnelParam param) {
        return dyOrganizationUserService.getHomePersonnelNums(param);
    }

    @Override
    public String getHomePersonData2(DyHomePersonnelParam param) {
        return dyOrganizationUserService.getHomePersonData2(param);
    }

    /**
     * A null or empty data source id returns null without querying.
     */
    @Override
    public DyOrganizationUser getOneByDataSourceId(String dataSourceId) {
        if (!StringUtils.hasLength(dataSourceId)) {
            return null;
        }
        return dyOrganizationUserService.getOneByDataSourceId(dataSourceId);
    }

    /**
     * The per-person patrol counts come back as a grid page built from the same home-page
     * parameters used for the totals.
     */
    @Override
    public JqGridData<DyHomePersonnelDetailVo> listPersonPatrolNum(DyHomePersonnelParam param) {
        return new JqGridData<>(dyOrganizationUserService.listPersonPatrolNum(param), param);
    }
}
