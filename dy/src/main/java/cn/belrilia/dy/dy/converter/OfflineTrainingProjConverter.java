package cn.belrilia.dy.dy.converter;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjEditParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingProj;

import org.mapstruct.Mapper;

/**
 * 线下安全教育培训项目 Converter
 */
@Mapper(componentModel = "spring")
public interface OfflineTrainingProjConverter {

    /**
     * 添加对象转为实体
     *
     * @param param 添加对象
     * @return 实体
     */
    OfflineTrainingProj addParam2Entity(OfflineTrainingProjAddParam param);

    /**
     * 编辑对象转为实体
     *
     * @param param 编辑对象
     * @return 实体
     */
    OfflineTrainingProj editParam2Entity(OfflineTrainingProjEditParam param);
}
