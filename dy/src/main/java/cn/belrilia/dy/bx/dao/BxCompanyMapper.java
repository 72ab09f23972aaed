package cn.belrilia.dy.bx.dao;

import cn.belrilia.dy.bx.param.BxCompanyNeedInspectionQueryParam;
import cn.belrilia.dy.bx.param.BxCompanyQueryParam;
import cn.belrilia.dy.bx.param.BxCompanyRiskStatusQueryParam;
import cn.belrilia.dy.bx.vo.BxCompanyBxNeedInspectionVo;
import cn.belrilia.dy.bx.vo.BxCompanyRiskStatusVo;
import cn.belrilia.dy.bx.vo.BxCompanyVo;
import cn.belrilia.dy.bx.vo.CompanyVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 保险企业客户企业信息 Mapper 接口
 * </p>
 *
 */
public interface BxCompanyMapper {

    /**
     * 保险企业客户企业信息
     */
    List<BxCompanyVo> getList(BxCompanyQueryParam param);

    /**
     * 保险客户的行政执法信息列表
     *
     * @param param 查询参数
     * @return 保险客户的行政执法信息列表
     */
    List<BxCompanyRiskStatusVo> getCompanyRiskStatus(BxCompanyRiskStatusQueryParam param);

    /**
     * 获取需要巡查但未巡查列表
     * 符合需要巡查要求的企业按 企业红黄牌等级高低和是否逾期2个要素进行展示，
     * 即：红牌逾期巡查＞红牌临期巡查＞ 黄牌逾期巡查＞黄牌临期巡查
     *
     * @param param 查询参数
     * @return 企业列表
     */
    List<BxCompanyBxNeedInspectionVo> getNeedInspectionCompany(BxCompanyNeedInspectionQueryParam param);


    /**
     * Looks up a single customer company by its cid.
     */
    BxCompanyVo getOne(@Param("cid") Long cid);

    List<CompanyVo> getAll();
}
