package cn.belrilia.dy.dy.converter;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjEditParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingProj;

import org.mapstruct.Mapper;

/**
 * 现场安全教育培训项目 Converter
 */
@Mapper(componentModel = "spring")
public interface WorkerTrainingProjConverter {

    /**
     * 添加对象转为实体
     *
     * @param param 添加对象
     * @return 实体
     */
    WorkerTrainingProj addParam2Entity(WorkerTrainingProjAddParam param);

    /**
     * 编辑对象转为实体
     *
     * @param param 编辑对象
     * @return 实体
     */
    WorkerTrainingProj editParam2Entity(WorkerTrainingProjEditParam param);

}
