package cn.belrilia.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dto.ServiceGuidanceRecordsDetailParam;
import cn.belrilia.dy.dto.ServiceGuidanceRecordsListParam;
import cn.belrilia.dy.entity.DyServiceGuidanceRecords;
import cn.belrilia.dy.vo.ServiceGuidanceRecordsDetailListVo;
import cn.belrilia.dy.vo.ServiceGuidanceRecordsListVo;

/**
 * Service guidance records: a summary list, a per-record detail list, and saving an entity
 * directly.
 */
public interface IDyServiceGuidanceRecordsProviderService {

    JqGridData<ServiceGuidanceRecordsListVo> getList(ServiceGuidanceRecordsListParam param);

    JqGridData<ServiceGuidanceRecordsDetailListVo> getDetailList(ServiceGuidanceRecordsDetailParam param);

    /**
     * Takes the entity itself rather than a parameter object, and returns nothing.
     */
    void save(DyServiceGuidanceRecords dyServiceGuidanceRecords);

}
