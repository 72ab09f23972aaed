package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsDetailParam;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsListParam;
import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsDetailListVo;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsListVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;

/**
 * 安全技术咨询指导 Mapper
 */
public interface DyServiceGuidanceRecordsMapper extends BaseMapper<DyServiceGuidanceRecords> {

    /**
     * 安全技术咨询指导翻页列表
     *
     * @param param 查询参数
     * @return List<ServiceGuidanceRecordsListVo>
     */
    List<ServiceGuidanceRecordsListVo> getList(ServiceGuidanceRecordsListParam param);

    /**
     * 安全技术咨询指导详情列表
     *
     * @param param 查询参数
     * @return List<ServiceGuidanceRecordsDetailListVo>
     */
    List<ServiceGuidanceRecordsDetailListVo> getDetailList(ServiceGuidanceRecordsDetailParam param);
}
