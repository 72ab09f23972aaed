/*
 * Pages company queries through PageHelper. Each method registers the page number and size, runs
 * one mapper query right after, and wraps the list in a PageInfo. The risk-status query is skipped
 * when cidList is null or empty.
 */
package cn.belrilia.dy.bx.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.belrilia.dy.bx.dao.BxCompanyMapper;
import cn.belrilia.dy.bx.param.BxCompanyNeedInspectionQueryParam;
import cn.belrilia.dy.bx.param.BxCompanyQueryParam;
import cn.belrilia.dy.bx.param.BxCompanyRiskStatusQueryParam;
import cn.belrilia.dy.bx.service.IBxCompanyService;
import cn.belrilia.dy.bx.vo.BxCompanyBxNeedInspectionVo;
import cn.belrilia.dy.bx.vo.BxCompanyRiskStatusVo;
import cn.belrilia.dy.bx.vo.BxCompanyVo;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 保险企业客户企业信息 服务实现类
 * </p>
 *
 */
@Service
@RequiredArgsConstructor
@Transactional(readOnly = true)
public class BxCompanyServiceImpl implements IBxCompanyService {

    private final BxCompanyMapper baseMapper;

    @Override
    public PageInfo<BxCompanyVo> getData(BxCompanyQueryParam param) {
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(baseMapper.getList(param));
    }

    @Override
    public PageInfo<BxCompanyRiskStatusVo> getCompanyRiskStatus(BxCompanyRiskStatusQueryParam param) {
        // Returning before startPage stops an unused page setting from lingering on the thread and
        // paging a later, unrelated query.
        if (CollUtil.isEmpty(param.getCidList())) {
            return new PageInfo<>();
        }
        // Must stay directly before the mapper call, because the returned list carries the totals
        // that PageInfo reads.
        PageHelper.startPage(param.getPage(), param.getRows());
        List<BxCompanyRiskStatusVo> list = baseMapper.getCompanyRiskStatus(param);
        return new PageInfo<>(list);
    }

    @Override
    public PageInfo<BxCompanyBxNeedInspectionVo> getNeedInspectionCompany(BxCompanyNeedInspectionQueryParam param) {
        // Same pattern as above, without an empty-input guard.
        PageHelper.startPage(param.getPage(), param.getRows());
        List<BxCompanyBxNeedInspectionVo> list = baseMapper.getNeedInspectionCompany(param);
        return new PageInfo<>(list);
    }
}
