/*
 * Service contract for fetching one page of area rows from a query.
 */
package cn.belrilia.dy.bx.service;

import cn.belrilia.dy.bx.param.BxAreaQueryParam;
import cn.belrilia.dy.bx.vo.BxAreaVo;

import com.github.pagehelper.PageInfo;

public interface IBxAreaService {

    PageInfo<BxAreaVo> getData(BxAreaQueryParam param);
}
