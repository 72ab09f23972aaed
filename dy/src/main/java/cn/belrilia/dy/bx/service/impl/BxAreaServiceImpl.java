/*
 * Pages area rows. The page number and size from the query are registered with PageHelper, and
 * then the mapper's list is wrapped in a PageInfo.
 */
package cn.belrilia.dy.bx.service.impl;

import cn.belrilia.dy.bx.dao.BxAreaMapper;
import cn.belrilia.dy.bx.param.BxAreaQueryParam;
import cn.belrilia.dy.bx.service.IBxAreaService;
import cn.belrilia.dy.bx.vo.BxAreaVo;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
@Transactional(readOnly = true)
public class BxAreaServiceImpl implements IBxAreaService {

    private final BxAreaMapper baseMapper;

    @Override
    public PageInfo<BxAreaVo> getData(BxAreaQueryParam param) {
        // PageHelper applies this setting to the next query run on the same thread, so the mapper
        // call must come right after it.
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(baseMapper.getList(param));
    }
}
