/*
 * Declares two paged queries over service guidance records, a summary list and a detail list. Each
 * takes its own parameter object and returns a PageHelper PageInfo.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsDetailParam;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsListParam;
import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsDetailListVo;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsListVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

public interface IDyServiceGuidanceRecordsService extends IService<DyServiceGuidanceRecords> {

    PageInfo<ServiceGuidanceRecordsListVo> getList(ServiceGuidanceRecordsListParam serviceGuidanceRecordsListParam);

    /**
     * Returns detail rows, as opposed to the summary rows that getList returns.
     */
    PageInfo<ServiceGuidanceRecordsDetailListVo> getDetailList(ServiceGuidanceRecordsDetailParam param);
}
