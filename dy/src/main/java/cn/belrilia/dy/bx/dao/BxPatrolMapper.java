/*
 * Declares a patrol list query, which the service pages and enriches with file data, and a
 * single-row lookup used as a yes/no check.
 */
package cn.belrilia.dy.bx.dao;

import cn.belrilia.dy.bx.param.BxPatrolQueryParam;
import cn.belrilia.dy.bx.param.BxPatrolStatusQueryParam;
import cn.belrilia.dy.bx.vo.BxPatrolVo;

import java.util.List;

/**
 * <p>
 * 保险安全评估信息 Mapper 接口
 * </p>
 *
 */
public interface BxPatrolMapper {

    List<BxPatrolVo> listFinishedPatrol(BxPatrolQueryParam param);

    BxPatrolVo getCompanyFinishedPatrolByYear(BxPatrolStatusQueryParam param);
}
