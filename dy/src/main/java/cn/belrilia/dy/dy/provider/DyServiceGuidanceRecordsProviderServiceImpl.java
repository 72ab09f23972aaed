/*
 * Exposes the local service-guidance record service over Dubbo. Both list reads wrap the service's
 * page together with the request parameters in JqGridData for the grid client. Saving passes the
 * entity straight through and returns nothing.
 */
package cn.belrilia.dy.dy.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsDetailParam;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsListParam;
import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;
import cn.belrilia.dy.dy.service.dy.IDyServiceGuidanceRecordsService;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsDetailListVo;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsListVo;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;

@DubboService
public class DyServiceGuidanceRecordsProviderServiceImpl implements IDyServiceGuidanceRecordsProviderService {
    @Autowired
    private IDyServiceGuidanceRecordsService dyServiceGuidanceRecordsService;

    @Override
    public JqGridData<ServiceGuidanceRecordsListVo> getList(ServiceGuidanceRecordsListParam param) {
        return new JqGridData<>(dyServiceGuidanceRecordsService.getList(param), param);
    }

    @Override
    public JqGridData<ServiceGuidanceRecordsDetailListVo> getDetailList(ServiceGuidanceRecordsDetailParam param) {
        return new JqGridData<>(dyServiceGuidanceRecordsService.getDetailList(param), param);
    }

    /**
     * The save service's result is discarded, so callers cannot see whether the insert succeeded.
     */
    @Override
    public void save(DyServiceGuidanceRecords entity) {
        dyServiceGuidanceRecordsService.save(entity);
    }
}
