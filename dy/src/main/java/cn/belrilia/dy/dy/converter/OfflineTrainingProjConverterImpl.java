/*
 * Builds a new OfflineTrainingProj entity from the add or edit request object by copying its
 * fields one by one through getters and setters, and is registered as a Spring component under the
 * converter interface. Each call creates a fresh entity, and any entity field not copied here
 * keeps whatever value a new OfflineTrainingProj starts with.
 */
package cn.belrilia.dy.dy.converter;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjEditParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingProj;

import org.springframework.stereotype.Component;

/**
 * 线下安全教育培训项目 Converter Impl
 */
@Component
public class OfflineTrainingProjConverterImpl implements OfflineTrainingProjConverter {

    /**
     * 添加对象转为实体
     *
     * @param param 添加对象
     * @return 实体
     */
    @Override
    public OfflineTrainingProj addParam2Entity(OfflineTrainingProjAddParam param) {
        // A null request yields null instead of an empty entity, so callers must check the result
        // before passing it on to persistence.
        if(param == null) return null;

        OfflineTrainingProj result = new OfflineTrainingProj();
        result.setTrainProjName( param.getTrainProjName() );
        result.setTrainBeginDate( param.getTrainBeginDate() );
        result.setTrainEndDate( param.getTrainEndDate() );
        result.setTrainPersonnelType( param.getTrainPersonnelType() );
        result.setTrainContent( param.getTrainContent() );
        result.setTrainAreaId( param.getTrainAreaId() );
        result.setTrainProfileStatus( param.getTrainProfileStatus() );
        result.setTrainPublishUnit( param.getTrainPublishUnit() );

        return result;
    }

    /**
     * 编辑对象转为实体
     *
     * @param param 编辑对象
     * @return 实体
     */
    @Override
    public OfflineTrainingProj editParam2Entity(OfflineTrainingProjEditParam param) {
        if(param == null) return null;

        OfflineTrainingProj result = new OfflineTrainingProj();
        // Only this edit path copies the id, while addParam2Entity never sets it; otherwise the
        // two methods copy the same eight fields.
        result.setId(param.getId());
        result.setTrainProjName( param.getTrainProjName() );
        result.setTrainBeginDate( param.getTrainBeginDate() );
        result.setTrainEndDate( param.getTrainEndDate() );
        result.setTrainPersonnelType( param.getTrainPersonnelType() );
        result.setTrainContent( param.getTrainContent() );
        result.setTrainAreaId( param.getTrainAreaId() );
        result.setTrainProfileStatus( param.getTrainProfileStatus() );
        result.setTrainPublishUnit( param.getTrainPublishUnit() );

        return result;
    }
}
