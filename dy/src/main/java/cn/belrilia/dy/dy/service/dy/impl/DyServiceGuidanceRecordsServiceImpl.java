/*
 * Returns paged service guidance records as a summary list and a detail list. Each method calls
 * PageHelper.startPage directly before one mapper query, and PageInfo wraps the resulting page.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.belrilia.dy.dy.dao.dy.DyServiceGuidanceRecordsMapper;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsDetailParam;
import cn.belrilia.dy.dy.dto.ServiceGuidanceRecordsListParam;
import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;
import cn.belrilia.dy.dy.service.dy.IDyServiceGuidanceRecordsService;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsDetailListVo;
import cn.belrilia.dy.dy.vo.ServiceGuidanceRecordsListVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Service
public class DyServiceGuidanceRecordsServiceImpl extends ServiceImpl<DyServiceGuidanceRecordsMapper, DyServiceGuidanceRecords> implements IDyServiceGuidanceRecordsService {

    @Override
    public PageInfo<ServiceGuidanceRecordsListVo> getList(ServiceGuidanceRecordsListParam param) {
        // The third argument decides whether PageHelper also runs a count query; without it, the
        // PageInfo total is not a count of all matching records.
        PageHelper.startPage(param.getPage(), param.getRows(), param.getCount());
        return new PageInfo<>(baseMapper.getList(param));
    }

    @Override
    public PageInfo<ServiceGuidanceRecordsDetailListVo> getDetailList(ServiceGuidanceRecordsDetailParam param) {
        // The detail list always runs the count query.
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(baseMapper.getDetailList(param));
    }
}
