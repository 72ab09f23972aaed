// Stand-in API type of the health supervise service: the training certificate sync.
package cn.belrilia.modules.health.supervise.service.trainPlan;

import cn.belrilia.modules.health.supervise.entity.trainPlan.TrainCertModel;

/**
 * 培训信息同步服务
 */
public interface ISyncTrainInfoService {

    /**
     * 同步线下培训证书；同一培训人员再次同步时覆盖原记录
     */
    void offlineCertSync(TrainCertModel model);
}
