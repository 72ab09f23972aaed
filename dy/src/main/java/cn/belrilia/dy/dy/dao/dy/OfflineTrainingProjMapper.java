package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjListParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingProj;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjListVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;

/**
 * 线下安全教育培训项目 Mapper
 */
public interface OfflineTrainingProjMapper extends BaseMapper<OfflineTrainingProj> {

    /**
     * 线下培训-翻页列表
     *
     * @param param 查询参数
     * @return List<OfflineTrainingProjListVo>
     */
    List<OfflineTrainingProjListVo> getList(OfflineTrainingProjListParam param);
}
