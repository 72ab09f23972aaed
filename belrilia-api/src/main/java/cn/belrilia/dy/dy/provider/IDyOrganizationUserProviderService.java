/*
 * Declares personnel queries: a paged personnel list, home-page figures and patrol-count details
 * that all take the same DyHomePersonnelParam, and a lookup of one organization user.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.PersonnelListParam;
import cn.belrilia.dy.dy.dto.home.DyHomePersonnelParam;
import cn.belrilia.dy.dy.entity.DyOrganizationUser;
import cn.belrilia.dy.dy.vo.PersonnelListVo;
import cn.belrilia.dy.dy.vo.home.DyHomePersonnelDetailVo;

public interface IDyOrganizationUserProviderService {
    JqGridData<PersonnelListVo> getList(PersonnelListParam param);

    Integer getHomePersonnelNums(DyHomePersonnelParam param);

    String getHomePersonData2(DyHomePersonnelParam param);

    /**
     * The key is a String data source id, not a Long id.
     */
    DyOrganizationUser getOneByDataSourceId(String dataSourceId);

    JqGridData<DyHomePersonnelDetailVo> listPersonPatrolNum(DyHomePersonnelParam param);
}
