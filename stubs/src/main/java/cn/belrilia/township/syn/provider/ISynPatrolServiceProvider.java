// Stand-in API type of the township sync service: the patrol import.
package cn.belrilia.township.syn.provider;

import cn.belrilia.township.syn.param.DyPatrolAddParam;

/**
 * 镇街巡查同步服务
 */
public interface ISynPatrolServiceProvider {

    /**
     * 导入东阳巡查
     *
     * @return 新巡查id；-1 该 sourceId 已导入过，-2 巡查人员数据来源id不存在，-3 企业不存在
     */
    Long addPatrolForDy(DyPatrolAddParam param);
}
