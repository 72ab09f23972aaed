// Datacentre API type: the remote service of company change clues.
package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.entity.CompanyProposedChange;
import cn.belrilia.modules.datacentre.model.CompanyProposedChangeClueLastParam;

import java.util.List;

/**
 * 企业信息变更线索服务。
 */
public interface ICompanyProposedChangeProviderService {

    /**
     * 按来源、企业、来源线索id、变更类型查找有效线索，无结果返回空列表。
     */
    List<CompanyProposedChange> getClueList(CompanyProposedChangeClueLastParam param);

    /**
     * 按同样条件取最新的一条有效线索，无结果返回 null。
     */
    CompanyProposedChange getClueLast(CompanyProposedChangeClueLastParam param);

    /**
     * id 为空时新增并回填 id，否则修改。
     */
    boolean saveOrUpdate(CompanyProposedChange entity);
}
