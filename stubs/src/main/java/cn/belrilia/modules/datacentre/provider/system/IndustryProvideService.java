// Datacentre API type: the remote service of industry categories.
package cn.belrilia.modules.datacentre.provider.system;

import cn.belrilia.modules.datacentre.model.system.IndustryModel;

import java.util.List;

/**
 * 行业分类服务。
 */
public interface IndustryProvideService {

    /**
     * 未知 id 返回 null。
     */
    IndustryModel getIndustryById(Long id);

    /**
     * @param ids 逗号分隔的 id，如 "1,2"；非数字的项被忽略
     */
    List<IndustryModel> getIndustryByIds(String ids);
}
