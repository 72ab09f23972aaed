package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingProj;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 现场安全教育培训项目 Mapper
 */
public interface WorkerTrainingProjMapper extends BaseMapper<WorkerTrainingProj> {

    /**
     * 根据编号获取培训项目记录
     *
     * @param id 主键编号
     * @return WorkerTrainingProjVo
     */
    WorkerTrainingProjVo getWorkerTrainingProjById(@Param("id") Long id);

    /**
     * 现场培训-培训项目列表-翻页列表
     *
     * @param param 查询参数
     * @return List<WorkerTrainingProjListVo>
     */
    List<WorkerTrainingProjListVo> getList(WorkerTrainingProjListParam param);
}
