/*
 * Service contract that pages patrol records and answers, as a Boolean, whether a company's yearly
 * patrol lookup finds a record.
 */
package cn.belrilia.dy.bx.service;

import cn.belrilia.dy.bx.param.BxPatrolQueryParam;
import cn.belrilia.dy.bx.param.BxPatrolStatusQueryParam;
import cn.belrilia.dy.bx.vo.BxPatrolVo;

import com.github.pagehelper.PageInfo;

/**
 * <p>
 * 保险安全评估信息 服务类
 * </p>
 *
 */
public interface IBxPatrolService {

    PageInfo<BxPatrolVo> listFinishedPatrol(BxPatrolQueryParam param);

    Boolean getCompanyPatrolStatusByYear(BxPatrolStatusQueryParam param);
}
