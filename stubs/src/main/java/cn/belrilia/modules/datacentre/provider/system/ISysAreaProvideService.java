// Platform API type: the remote service of administrative areas.
package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;

import java.util.List;
import java.util.Map;

/**
 * 行政区划服务，未知 id 返回 null。
 */
public interface ISysAreaProvideService {

    AreaModel getAreaById(Long id);

    SysAreaV3OneVo getAreaByIdV3(Long id);

    /**
     * 区划id -> 区划，未知 id 不在结果中。
     */
    Map<Long, AreaModel> getAreaMapByIdList(List<Long> idList);

    /**
     * 自省级起各级名称以 separator 相连。
     */
    String getFullName(Long id, String separator);
}
