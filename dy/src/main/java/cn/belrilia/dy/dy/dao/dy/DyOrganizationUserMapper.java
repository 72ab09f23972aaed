package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.PersonnelListParam;
import cn.belrilia.dy.dy.dto.home.DyHomePersonnelParam;
import cn.belrilia.dy.dy.entity.DyOrganizationUser;
import cn.belrilia.dy.dy.vo.PersonnelListVo;
import cn.belrilia.dy.dy.vo.home.DyHomePersonnelDetailVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;

/**
 * 用户信息表 Mapper
 */
public interface DyOrganizationUserMapper extends BaseMapper<DyOrganizationUser> {

    /**
     * 通讯录-补录人员-列表
     *
     * @param param 查询参数
     * @return List<PersonnelListVo>
     */
    List<PersonnelListVo> getList(PersonnelListParam param);

    /**
     * 获取人员总数
     *
     * @param param 查询参数
     * @return 人员数
     */
    Integer getHomePersonnelNums(DyHomePersonnelParam param);

    /**
     * 获取巡查总数量
     *
     * @param param 查询参数
     * @return 巡查数量
     */
    Integer getPatrolTotalNum(DyHomePersonnelParam param);

    /**
     * 获取人员巡查详情数据
     *
     * @param param 查询参数
     * @return 人员巡查详情数据
     */
    List<DyHomePersonnelDetailVo> listPersonPatrolNum(DyHomePersonnelParam param);
}
