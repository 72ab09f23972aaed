/*
 * Upserts organization users pushed from another source and serves paged lists and home-page
 * personnel figures. pushAndRenewMultiple matches each incoming record to stored rows by its data
 * source ID. It updates the matched users in place, marks their valid role rows invalid and
 * inserts fresh role rows, then creates the rest with new IDs and their own role rows. All of this
 * runs in one writable transaction, with the role rows written through the user role service. The
 * other methods are read-only mapper queries, paged through PageHelper where a PageInfo is
 * returned.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.hutool.core.collection.CollUtil;
import cn.belrilia.dy.dy.dao.dy.DyOrganizationUserMapper;
import cn.belrilia.dy.dy.dto.PersonnelListParam;
import cn.belrilia.dy.dy.dto.api.PersonnelDto;
import cn.belrilia.dy.dy.dto.home.DyHomePersonnelParam;
import cn.belrilia.dy.dy.entity.DyOrganizationUser;
import cn.belrilia.dy.dy.entity.DyUserRole;
import cn.belrilia.dy.dy.service.dy.IDyOrganizationUserService;
import cn.belrilia.dy.dy.service.dy.IDyUserRoleService;
import cn.belrilia.dy.dy.vo.PersonnelListVo;
import cn.belrilia.dy.dy.vo.home.DyHomePersonnelDetailVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Service
public class DyOrganizationUserServiceImpl extends ServiceImpl<DyOrganizationUserMapper, DyOrganizationUser> implements IDyOrganizationUserService {

    /**
     * Used only by the push to invalidate and insert rows that link users to roles.
     */
    @Autowired
    private IDyUserRoleService userRoleService;


    /**
     * 用户信息及角色推送和更新
     *
     * @param list
     * @return
     */
    @Transactional
    @Override
    public Boolean pushAndRenewMultiple(List<PersonnelDto> list) {
        // A null or empty list returns false rather than throwing, and nothing is written.
        if (CollUtil.isEmpty(list)) return false;//不允许批量新增0条

        //判断本次推送数据组中是否存在重复数据来源ID 重复则直接抛出异常
        Set<String> dataSourceIdSet = list.stream().map(PersonnelDto::getDataSourceId).collect(Collectors.toSet());
        // Comparing set size with list size catches any repeat, including two null IDs: three
        // records with IDs A, B, A give a set of 2, which is less than 3, so the push stops before
        // any write.
        if (dataSourceIdSet.size() < list.size()) throw new ServiceException("本次推送数据组中存在重复数据来源ID");

        //判断本次推送数据组中是否存在重复手机号 重复则直接抛出异常
        Set<String> telSet = list.stream().map(PersonnelDto::getTel).collect(Collectors.toSet());
        // The same size check applies to phone numbers, and it also runs before any database
        // access.
        if (telSet.size() < list.size()) throw new ServiceException("本次推送数据组中存在重复手机号");
        //以数据来源ID为主判断是否已存在数据 更新则更新 新增则新增
        Date now = new Date();

        //判断更新的数据和数据库中原有数据重合部分
        final LambdaQueryWrapper<DyOrganizationUser> wrapper = new LambdaQueryWrapper<>(DyOrganizationUser.class);
        // A single query fetches every stored row whose data source ID is among the incoming ones.
        wrapper.in(DyOrganizationUser::getDataSourceId, dataSourceIdSet);
        List<DyOrganizationUser> oldUserList = super.list(wrapper);
        if (CollUtil.isNotEmpty(oldUserList)) {
            // Keeps only the incoming records that match a stored row; these become updates.
            List<PersonnelDto> updateList = list.stream().filter(i -> oldUserList.stream().anyMatch(j -> Objects.equals(j.getDataSourceId(), i.getDataSourceId()))).collect(Collectors.toList());
            // The merge function keeps the first record, but the duplicate check above already
            // stops colliding keys from reaching this point.
            Map<String, PersonnelDto> updateMap = updateList.stream().collect(Collectors.toMap(PersonnelDto::getDataSourceId, item -> item, (v1, v2) -> v1));
            //更新用户角色表 先逻辑删除原有角色 再新增用户角色
            final LambdaQueryWrapper<DyUserRole> roleWrapper = new LambdaQueryWrapper<>(DyUserRole.class);
            // Only the currently valid role rows of the matched users are targeted, so earlier
            // invalid rows stay untouched as they are.
            roleWrapper.in(DyUserRole::getUserId, oldUserList.stream().map(DyOrganizationUser::getId).collect(Collectors.toList()))
                    .eq(DyUserRole::getIsValid, true);
            final DyUserRole invalidRole = new DyUserRole();
            invalidRole.setIsValid(false);
            invalidRole.setUpdateDate(now);
            // Invalidation must run before the new role rows are saved below, or the fresh rows
            // would match this wrapper too.
            userRoleService.update(invalidRole, roleWrapper);

            List<DyUserRole> addRoleList = new ArrayList<>(updateList.size());
            for (DyOrganizationUser user : oldUserList) {
                // The dto is never null here, because every stored row was fetched by an ID taken
                // from the incoming set.
                PersonnelDto dto = updateMap.get(user.getDataSourceId());
                //更新用户
                user.setAreaId(dto.getAreaId());
                user.setOrganizationName(dto.getOrganizationName());
                user.setFullName(dto.getFullName());
                user.setTel(dto.getTel());
                // Role IDs are stored as one comma-joined string, so [3, 7] becomes "3,7"; an
                // empty role list gives "" and no role rows.
                user.setRole(dto.getRoleList().stream().map(String::valueOf).collect(Collectors.joining(",")));
                user.setAccountId(dto.getAccountId());
                user.setDataSourceId(dto.getDataSourceId());
                // The validity comes from the pushed record, so a push can deactivate a user as
                // well as update it.
                user.setIsValid(dto.getIsValid());
                user.setUpdateDate(now);
                //更新用户角色关联表

                for (Long roleId : dto.getRoleList()) {
                    DyUserRole userRole = new DyUserRole();
                    userRole.setRoleId(roleId);
                    userRole.setUserId(user.getId());
                    userRole.setIsValid(true);
                    userRole.setCreateDate(now);
                    userRole.setUpdateDate(now);
                    addRoleList.add(userRole);
                }
            }
            // Each changed user is written by primary key.
            super.updateBatchById(oldUserList);
            userRoleService.saveBatch(addRoleList);

            // Drops the updated records, so the insert branch below only sees IDs that were not
            // stored yet.
            list = list.stream().filter(i -> oldUserList.stream().noneMatch(j -> Objects.equals(j.getDataSourceId(), i.getDataSourceId()))).collect(Collectors.toList());
        }

        if (CollUtil.isNotEmpty(list)) {
            //新增用户
            List<DyOrganizationUser> addUserList = new ArrayList<>(list.size());
            List<DyUserRole> addRoleList = new ArrayList<>(list.size());
            for (PersonnelDto dto : list) {
                DyOrganizationUser user = new DyOrganizationUser();
                // The ID is generated up front so that role rows can reference the user before it
                // is inserted.
                user.setId(IdWorker.getId());
                user.setAreaId(dto.getAreaId());
                user.setOrganizationName(dto.getOrganizationName());
                user.setFullName(dto.getFullName());
                user.setTel(dto.getTel());
                user.setRole(dto.getRoleList().stream().map(String::valueOf).collect(Collectors.joining(",")));
                user.setAccountId(dto.getAccountId());
                user.setDataSourceId(dto.getDataSourceId());
                user.setIsValid(dto.getIsValid());
                user.setCreateDate(now);
                user.setUpdateDate(now);
                addUserList.add(user);
                //用户角色关联表

                for (Long roleId : dto.getRoleList()) {
                    DyUserRole userRole = new DyUserRole();
                    userRole.setRoleId(roleId);
                    userRole.setUserId(user.getId());
                    userRole.setIsValid(true);
                    userRole.setCreateDate(now);
                    userRole.setUpdateDate(now);
                    addRoleList.add(userRole);
                }
            }
            super.saveBatch(addUserList);
            // Role rows are saved after their users, all with the same timestamp taken at the
            // start.
            userRoleService.saveBatch(addRoleList);
        }
        // Returns true whenever no exception occurred, whether records were updated, inserted or
        // both.
        return true;
    }

    @Override
    public PageInfo<PersonnelListVo> getList(PersonnelListParam param) {
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(baseMapper.getList(param));
    }

    @Override
    public Integer getHomePersonnelNums(DyHomePersonnelParam param) {
        return baseMapper.getHomePersonnelNums(param);
    }

    @Override
    public String getHomePersonData2(DyHomePersonnelParam param) {
        // Computes average patrols per person from two separate counts over the same filter.
        Integer patrolTotalNum = baseMapper.getPatrolTotalNum(param);
        Integer personNum = baseMapper.getHomePersonnelNums(param);
        // A null or zero count on either side returns "0" and avoids dividing by zero.
        if (patrolTotalNum == null || patrolTotalNum == 0 || personNum == null || personNum == 0) {
            return "0";
        }
        // The pattern always shows two decimals but no leading zero: 5 patrols over 2 persons
        // gives "2.50", while 1 over 4 gives ".25".
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format((double) patrolTotalNum / personNum);
    }

    /**
     * 根据数据源ID获取用户信息
     *
     * @param dataSourceId
     * @return
     */
    @Override
    public DyOrganizationUser getOneByDataSourceId(String dataSourceId) {
        final LambdaQueryWrapper<DyOrganizationUser> wrapper = new LambdaQueryWrapper<>(DyOrganizationUser.class);
        // Only valid rows match; MyBatis-Plus getOne throws when more than one row matches, and
        // returns null when none does.
        wrapper.eq(DyOrganizationUser::getDataSourceId, dataSourceId).eq(DyOrganizationUser::getIsValid, true);
        return super.getOne(wrapper);
    }

    @Override
    public PageInfo<DyHomePersonnelDetailVo> listPersonPatrolNum(DyHomePersonnelParam param) {
        // Paging applies to the next mapper query only.
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(baseMapper.listPersonPatrolNum(param));
    }
}
