/*
 * Declares service guidance record access: a paged summary list, a paged detail list with its own
 * parameter type, and a save that takes the entity itself.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsDetailParam;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsListParam;
import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsDetailListVo;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsListVo;

public interface IDyServiceGuidanceRecordsProviderService {

    JqGridData<ServiceGuidanceRecordsListVo> getList(ServiceGuidanceRecordsListParam param);

    JqGridData<ServiceGuidanceRecordsDetailListVo> getDetailList(ServiceGuidanceRecordsDetailParam param);

    /**
     * Returns void, so the caller gets no id or success flag from the save.
     */
    void save(DyServiceGuidanceRecords dyServiceGuidanceRecords);

}
