/*
 * Builds a new WorkerTrainingProj entity from the add or edit request object by copying fields
 * through getters and setters, including both the publish unit id and its name as well as cid, and
 * is registered as a Spring component under the converter interface. Each call creates a fresh
 * entity, and fields not copied keep whatever a new WorkerTrainingProj starts with.
 */
package cn.belrilia.dy.dy.converter;

import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjEditParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingProj;

import org.springframework.stereotype.Component;

/**
 * 现场安全教育培训项目 Converter Impl
 */
@Component
public class WorkerTrainingProjConverterImpl implements WorkerTrainingProjConverter {

    /**
     * 添加对象转为实体
     *
     * @param param 添加对象
     * @return 实体
     */
    @Override
    public WorkerTrainingProj addParam2Entity(WorkerTrainingProjAddParam param) {
        // A null request returns null, never an empty entity, so the caller has to handle that
        // case itself.
        if(param == null) return null;

        WorkerTrainingProj result = new WorkerTrainingProj();
        result.setTrainProjName( param.getTrainProjName() );
        result.setTrainPublishUnitId( param.getTrainPublishUnitId() );
        result.setTrainPublishUnit( param.getTrainPublishUnit() );
        result.setTrainBeginDate( param.getTrainBeginDate() );
        result.setTrainEndDate( param.getTrainEndDate() );
        result.setCid( param.getCid() );
        result.setTrainContent( param.getTrainContent() );
        result.setTrainProfileStatus( param.getTrainProfileStatus() );

        return result;
    }

    /**
     * 编辑对象转为实体
     *
     * @param param 编辑对象
     * @return 实体
     */
    @Override
    public WorkerTrainingProj editParam2Entity(WorkerTrainingProjEditParam param) {
        if(param == null) return null;

        WorkerTrainingProj result = new WorkerTrainingProj();
        // The id is copied only on the edit path, since addParam2Entity leaves it unset; the
        // remaining eight fields match between the two methods.
        result.setId(param.getId());
        result.setTrainProjName( param.getTrainProjName() );
        result.setTrainPublishUnitId( param.getTrainPublishUnitId() );
        result.setTrainPublishUnit( param.getTrainPublishUnit() );
        result.setTrainBeginDate( param.getTrainBeginDate() );
        result.setTrainEndDate( param.getTrainEndDate() );
        result.setCid( param.getCid() );
        result.setTrainContent( param.getTrainContent() );
        result.setTrainProfileStatus( param.getTrainProfileStatus() );

        return result;
    }
}
