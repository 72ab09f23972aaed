// Stand-in API type of the health supervise service: the organization look-ups.
package cn.belrilia.modules.health.supervise.service.basic;

import cn.belrilia.modules.health.supervise.entity.basic.Organization;

import java.util.List;
import java.util.Map;

/**
 * 监管机构服务
 */
public interface IOrganizationService {

    /**
     * 行政区划的监管机构，没有则 null
     */
    Organization getOrganizationByAreaId(Long areaId);

    /**
     * 行政区划id -> 监管机构；没有机构的区划不在结果中
     */
    Map<Long, Organization> getOrganizationMapByAreaIdList(List<Long> areaIdList);
}
