/*
 * Declares operations on organization users: a batch push-and-renew of personnel records, a paged
 * personnel list, home-page head counts and person data, lookup by data source ID and a paged
 * per-person patrol count. The three home-page methods share DyHomePersonnelParam as their filter.
 */
package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.PersonnelListParam;
import cn.belrilia.dy.dy.dto.api.PersonnelDto;
import cn.belrilia.dy.dy.dto.home.DyHomePersonnelParam;
import cn.belrilia.dy.dy.entity.DyOrganizationUser;
import cn.belrilia.dy.dy.vo.PersonnelListVo;
import cn.belrilia.dy.dy.vo.home.DyHomePersonnelDetailVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

import java.util.List;

public interface IDyOrganizationUserService extends IService<DyOrganizationUser> {

    Boolean pushAndRenewMultiple(List<PersonnelDto> personnelList);

    PageInfo<PersonnelListVo> getList(PersonnelListParam personnelListParam);

    /**
     * 获取首页人员统计数
     * @param param 查询参数
     * @return 统计数
     */
    Integer getHomePersonnelNums(DyHomePersonnelParam param);

    /**
     * 获取大盘 人员信息
     * @param param 查询参数
     * @return 人员数据
     */
    String getHomePersonData2(DyHomePersonnelParam param);

    /**
     * Finds the single user that carries the given data source ID.
     */
    DyOrganizationUser getOneByDataSourceId(String dataSourceId);

    PageInfo<DyHomePersonnelDetailVo> listPersonPatrolNum(DyHomePersonnelParam param);
}
