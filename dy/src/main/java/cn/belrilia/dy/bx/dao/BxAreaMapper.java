/*
 * Declares the area list query whose results the area service pages.
 */
package cn.belrilia.dy.bx.dao;

import cn.belrilia.dy.bx.param.BxAreaQueryParam;
import cn.belrilia.dy.bx.vo.BxAreaVo;

import java.util.List;

public interface BxAreaMapper {

    List<BxAreaVo> getList(BxAreaQueryParam param);
}
