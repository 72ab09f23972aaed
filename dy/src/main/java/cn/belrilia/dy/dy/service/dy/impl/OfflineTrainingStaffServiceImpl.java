/*
 * Manages offline training staff records registered by QR code. It covers paged listing with
 * certificate files attached, logical deletion, registration and edits that replace a person's
 * valid rows per personnel type, sign-in and sign-out. Sign-out stamps rows inside the request
 * transaction. After commit, an executor task takes over: under a Redis lock per personnel type
 * and year it assigns each row a serial number and certificate number, then asks
 * CertificateManager to generate certificates. Rows are only ever marked gone with isValid=false,
 * and every wrapper lookup here filters on isValid=true. Reads use the class-level read-only
 * transaction, and each writing method declares a writable one.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.hutool.core.collection.CollUtil;
import cn.belrilia.common.util.StringUtils;
import cn.belrilia.dy.dy.dao.dy.OfflineTrainingStaffMapper;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrListParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignInParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignOutParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingStaffListParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingStaff;
import cn.belrilia.dy.dy.manager.CertificateManager;
import cn.belrilia.dy.dy.service.dy.IMasService;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingStaffService;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCertificateVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingQrListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingStaffListVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;
import cn.belrilia.modules.health.enums.certificate.CertificateStaffNameTypeEnum;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.dubbo.config.annotation.DubboReference;
import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * 线下使用二维码报名新增接口 服务实现类
 */
@Transactional(readOnly = true)
@Service
public class OfflineTrainingStaffServiceImpl extends ServiceImpl<OfflineTrainingStaffMapper, OfflineTrainingStaff> implements IOfflineTrainingStaffService {

    /**
     * Injected lazily, so the certificate manager is resolved on first use rather than when this
     * service is built. It is used only at the end of signOutSubTask.
     */
    @Lazy
    @Autowired
    private CertificateManager certificateManager;

    @Autowired
    private IMasService masService;

    /**
     * Remote file service, called once per page in getPage to turn the file ids of signed-out rows
     * into file models.
     */
    @DubboReference
    private ISysFileProvideService sysFileProvideService;

    /**
     * Provides the per-type-and-year locks that keep serial number allocation in signOutSubTask
     * from handing out the same number twice.
     */
    @Autowired
    private RedissonClient redissonClient;

    /**
     * Runs signOutSubTask off the request thread, after the sign-out transaction has committed.
     */
    @Autowired
    private ThreadPoolTaskExecutor threadPoolTaskExecutor;

    /**
     * Copies the keyword into keywordEn, so the mapper can match both fields on the same input,
     * then pages the list and attaches file models to signed-out rows.
     */
    @Override
    public PageInfo<OfflineTrainingStaffListVo> getPage(OfflineTrainingStaffListParam param) {
        //如果关键词不为空，拼音精确查找和名称全匹配查)
        param.setKeywordEn(param.getKeyword());
        // PageHelper pages only the next query on this thread, so getList must stay the statement
        // directly after this one.
        PageHelper.startPage(param.getPage(), param.getRows());
        List<OfflineTrainingStaffListVo> list = this.baseMapper.getList(param);
        if (CollUtil.isNotEmpty(list)) {
            //获取签退人员列表的文件id列表
            List<Long> fileIdList = list.stream().filter(item -> Objects.nonNull(item.getSignOutTime())
                    && Objects.nonNull(item.getFileId())).map(OfflineTrainingStaffListVo::getFileId).collect(Collectors.toList());
            // Only rows that are signed out and carry a file id contribute ids. Other rows keep a
            // null file model.
            List<SysFileModel> sysFileModelList = sysFileProvideService.getListByIds(fileIdList);
            if (CollUtil.isNotEmpty(sysFileModelList)) {
                // If two file models share an id, the first one is kept. Rows whose file id has no
                // match get null from the map.
                Map<Long, SysFileModel> sysFileModelMap = sysFileModelList.stream().collect(Collectors.toMap(SysFileModel::getId, item -> item, (v1, v2) -> v1));
                // 通过 peek 为每条记录填充文件信息
                list.stream().peek(i -> i.setSysFileModel(sysFileModelMap.get(i.getFileId()))).collect(Collectors.toList());
            }
        }
        // The list is filled in place and is still the object PageHelper returned, so the PageInfo
        // keeps its page number and total count.
        return new PageInfo(list);
    }

    /**
     * Logically deletes rows. Ids that are already invalid are ignored, and signed-out rows are
     * silently kept. The call fails only if nothing valid remains, or if every valid row is signed
     * out. For example, ids [1,2,3] where 1 is invalid and 2 is signed out deletes only 3.
     */
    @Override
    @Transactional
    public Boolean deleteOfflineTrainingStaff(List<Long> idList, Long loginUserId) {
        if (CollUtil.isEmpty(idList)) {
            throw new ServiceException("id不能为空");
        }
        // Only rows still valid are considered, so deleting the same ids twice raises the "no
        // longer exists" error on the second call.
        List<OfflineTrainingStaff> offlineTrainingStaffList = this.baseMapper.selectList(
                new LambdaQueryWrapper<>(OfflineTrainingStaff.class).in(OfflineTrainingStaff::getId, idList)
                        .eq(OfflineTrainingStaff::getIsValid, true));
        if(CollUtil.isEmpty(offlineTrainingStaffList)){
            throw new ServiceException("该人员档案信息已不存在");
        }
        // A sign-out time marks a row that has a certificate, so such rows are removed from the
        // delete set.
        offlineTrainingStaffList = offlineTrainingStaffList.stream().filter(i -> Objects.isNull(i.getSignOutTime())).collect(Collectors.toList());
        if(CollUtil.isEmpty(offlineTrainingStaffList)){
            throw new ServiceException("已存在培训证书无法删除");
        }

        // Each entity carries just the id and the audit fields, so updateBatchById writes only
        // isValid, updateBy and updateDate.
        List<OfflineTrainingStaff> list = new ArrayList<>(offlineTrainingStaffList.size());
        Date date = new Date();
        for (OfflineTrainingStaff offlineTrainingStaff : offlineTrainingStaffList) {
            OfflineTrainingStaff entity = new OfflineTrainingStaff();
            entity.setId(offlineTrainingStaff.getId());
            entity.setIsValid(false);
            entity.setUpdateBy(loginUserId);
            entity.setUpdateDate(date);
            list.add(entity);
        }
        return this.updateBatchById(list);
    }

    /**
     * 线下二维码报名列表(分页)
     */
    @Override
    public PageInfo<OfflineTrainingQrListVo> getOfflineTrainingQrPage(OfflineTrainingQrListParam param) {
        // Works because getOfflineTrainingQrList runs its mapper query immediately, and that query
        // is the first one PageHelper sees after startPage.
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(this.getOfflineTrainingQrList(param));
    }

    /**
     * 线下二维码报名列表
     */
    @Override
    public List<OfflineTrainingQrListVo> getOfflineTrainingQrList(OfflineTrainingQrListParam param) {
        return this.baseMapper.getOfflineTrainingQrList(param);
    }

    /**
     * 线下二维码报名添加
     */
    @Override
    @Transactional
    public Boolean saveOfflineTrainingQr(OfflineTrainingQrAddParam param) {
        // Personnel types arrive as a delimited string. After parsing and de-duplication there is
        // one list entry per row to insert, so "1,2,2" gives two rows.
        List<Long> trainPersonnelTypeList = StringUtils.parseToLongList(param.getTrainPersonnelType());
        if (CollUtil.isEmpty(trainPersonnelTypeList)) {
            throw new ServiceException("培训人员类型不能为空");
        }
        trainPersonnelTypeList = trainPersonnelTypeList.stream().distinct().collect(Collectors.toList());
        Date date = new Date();
        // region 删除已存在的培训(存在则逻辑删除，未存在则逻辑删除无效)
        LambdaQueryWrapper<OfflineTrainingStaff> wrapper = new LambdaQueryWrapper<>(OfflineTrainingStaff.class);
        // Finds this person's valid rows in the project, matched on name, id card and cid, but
        // only for the requested personnel types. Rows of other types are left alone.
        wrapper.eq(OfflineTrainingStaff::getTrainProjId, param.getTrainProjId())
                .eq(OfflineTrainingStaff::getIsValid, Boolean.TRUE)
                .eq(OfflineTrainingStaff::getName, param.getName())
                .eq(OfflineTrainingStaff::getIdCard, param.getIdCard())
                .eq(OfflineTrainingStaff::getCid, param.getCid())
                .in(OfflineTrainingStaff::getTrainPersonnelType, trainPersonnelTypeList);
        List<OfflineTrainingStaff> list = this.list(wrapper);
        if (CollUtil.isNotEmpty(list)) {
            // One signed-out row among the matches rejects the whole request before anything is
            // changed.
            if (list.stream().anyMatch(i -> Objects.nonNull(i.getSignOutTime()))) {
                throw new ServiceException("新增失败，所选的人员类型中已存在签退的情况");
            }
            LambdaUpdateWrapper<OfflineTrainingStaff> updateWrapper = new LambdaUpdateWrapper<>(OfflineTrainingStaff.class);
            // Invalidates the same set of rows that the query found, by repeating its conditions
            // rather than listing ids. The query and the update must keep identical conditions.
            updateWrapper.eq(OfflineTrainingStaff::getTrainProjId, param.getTrainProjId())
                    .eq(OfflineTrainingStaff::getIsValid, Boolean.TRUE)
                    .eq(OfflineTrainingStaff::getName, param.getName())
                    .eq(OfflineTrainingStaff::getIdCard, param.getIdCard())
                    .eq(OfflineTrainingStaff::getCid, param.getCid())
                    .in(OfflineTrainingStaff::getTrainPersonnelType, trainPersonnelTypeList)
                    .set(OfflineTrainingStaff::getIsValid, Boolean.FALSE)
                    .set(OfflineTrainingStaff::getUpdateDate, date);
            this.update(updateWrapper);
        }
        // endregion

        // region 新增培训人员(每个人员类型新增一条记录)
        List<OfflineTrainingStaff> entityList = new ArrayList<>(2);
        // Inserts one row per distinct personnel type. New rows start with no sign-in, sign-out,
        // serial or certificate values.
        for (Long trainPersonnelType : trainPersonnelTypeList) {
            OfflineTrainingStaff entity = new OfflineTrainingStaff();
            entity.setTrainProjId(param.getTrainProjId());
            entity.setName(param.getName());
            entity.setIdCard(param.getIdCard());
            entity.setTel(param.getTel());
            entity.setCid(param.getCid());
            entity.setCompanyName(param.getCompanyName());
            // Every row gets this fixed area id. Its first six digits later become the prefix of
            // the certificate number.
            entity.setAreaId(330783000000L);
            entity.setTrainPersonnelType(trainPersonnelType);
            entity.setCreateDate(date);
            entity.setUpdateDate(date);
            entityList.add(entity);
        }
        return this.saveBatch(entityList);
        // endregion
    }

    /**
     * 线下二维码报名修改(可以修改人员类型)
     */
    @Override
    @Transactional
    public Boolean updateOfflineTrainingQr(OfflineTrainingQrEditParam param) {
        // Same flow as saveOfflineTrainingQr, except that the existing-row match ignores personnel
        // type. The edit therefore replaces all of the person's valid rows in the project:
        // existing types 1 and 3 edited to "2" leave a single valid row of type 2.
        List<Long> trainPersonnelTypeList = StringUtils.parseToLongList(param.getTrainPersonnelType());
        if (CollUtil.isEmpty(trainPersonnelTypeList)) {
            throw new ServiceException("培训人员类型不能为空");
        }
        trainPersonnelTypeList = trainPersonnelTypeList.stream().distinct().collect(Collectors.toList());
        Date date = new Date();

        // region 删除已存在的培训(存在则逻辑删除，未存在则逻辑删除无效)
        LambdaQueryWrapper<OfflineTrainingStaff> wrapper = new LambdaQueryWrapper<>(OfflineTrainingStaff.class);
        wrapper.eq(OfflineTrainingStaff::getTrainProjId, param.getTrainProjId())
                .eq(OfflineTrainingStaff::getIsValid, Boolean.TRUE)
                .eq(OfflineTrainingStaff::getName, param.getName())
                .eq(OfflineTrainingStaff::getIdCard, param.getIdCard())
                .eq(OfflineTrainingStaff::getCid, param.getCid());
        // A signed-out row of any type blocks the edit, not just a row of the requested types.
        List<OfflineTrainingStaff> list = this.list(wrapper);
        if (CollUtil.isNotEmpty(list)) {
            if (list.stream().anyMatch(i -> Objects.nonNull(i.getSignOutTime()))) {
                throw new ServiceException("修改失败，所修改的人员类型中已存在签退的情况");
            }
            LambdaUpdateWrapper<OfflineTrainingStaff> updateWrapper = new LambdaUpdateWrapper<>(OfflineTrainingStaff.class);
            updateWrapper.eq(OfflineTrainingStaff::getTrainProjId, param.getTrainProjId())
                    .eq(OfflineTrainingStaff::getIsValid, Boolean.TRUE)
                    .eq(OfflineTrainingStaff::getName, param.getName())
                    .eq(OfflineTrainingStaff::getIdCard, param.getIdCard())
                    .eq(OfflineTrainingStaff::getCid, param.getCid())
                    .set(OfflineTrainingStaff::getIsValid, Boolean.FALSE)
                    .set(OfflineTrainingStaff::getUpdateDate, date);
            this.update(updateWrapper);
        }
        // endregion

        // region 新增培训人员(每个人员类型新增一条记录)
        List<OfflineTrainingStaff> entityList = new ArrayList<>(2);
        // Rebuilds rows from the edit parameters. Values on the invalidated rows, such as a
        // sign-in time, are not copied over.
        for (Long trainPersonnelType : trainPersonnelTypeList) {
            OfflineTrainingStaff entity = new OfflineTrainingStaff();
            entity.setTrainProjId(param.getTrainProjId());
            entity.setName(param.getName());
            entity.setIdCard(param.getIdCard());
            entity.setTel(param.getTel());
            entity.setCid(param.getCid());
            entity.setCompanyName(param.getCompanyName());
            entity.setAreaId(330783000000L);
            entity.setTrainPersonnelType(trainPersonnelType);
            entity.setCreateDate(date);
            entity.setUpdateDate(date);
            entityList.add(entity);
        }
        return this.saveBatch(entityList);
        // endregion
    }

    /**
     * 线下二维码报名签到
     */
    @Override
    @Transactional
    public Boolean signIn(OfflineTrainingQrSignInParam param) {
        LambdaQueryWrapper<OfflineTrainingStaff> wrapper = new LambdaQueryWrapper<>(OfflineTrainingStaff.class);
        // Sign-in matches on project, name and id card only, without cid. All of the person's
        // valid rows across personnel types are signed in together.
        wrapper.eq(OfflineTrainingStaff::getTrainProjId, param.getTrainProjId())
                .eq(OfflineTrainingStaff::getIsValid, Boolean.TRUE)
                .eq(OfflineTrainingStaff::getName, param.getName())
                .eq(OfflineTrainingStaff::getIdCard, param.getIdCard());
        List<OfflineTrainingStaff> list = this.list(wrapper);
        // An unknown person returns false and logs a warning, whereas signOut throws in the same
        // case.
        if (CollUtil.isEmpty(list)) {
            log.warn("签到失败，该人员没有参与该培训项目相关信息，name：" + param.getName() + "；idCard：" + param.getIdCard());
            return Boolean.FALSE;
        }
        // Rows already signed in but not yet signed out still pass this filter, so signing in
        // again overwrites their sign-in time.
        List<OfflineTrainingStaff> needSignInList = list.stream().filter(i -> Objects.isNull(i.getSignOutTime())).collect(Collectors.toList());
        if (CollUtil.isEmpty(needSignInList)) {
            log.warn("签到失败，该人员没有查询到需要签到的该培训项目相关信息，name：" + param.getName() + "；idCard：" + param.getIdCard());
            return Boolean.FALSE;
        }
        Date date = new Date();
        LambdaUpdateWrapper<OfflineTrainingStaff> updateWrapper = new LambdaUpdateWrapper<>(OfflineTrainingStaff.class);
        // Updates by the ids just selected, so a row that changed between the read and the update
        // is still written.
        updateWrapper.in(OfflineTrainingStaff::getId, needSignInList.stream().map(OfflineTrainingStaff::getId).collect(Collectors.toList()))
                .set(OfflineTrainingStaff::getSignInTime, date)
                .set(OfflineTrainingStaff::getUpdateDate, date);
        return this.update(updateWrapper);
    }

    /**
     * 线下二维码报名签退
     */
    @Override
    @Transactional
    public Boolean signOut(OfflineTrainingQrSignOutParam param) {
        LambdaQueryWrapper<OfflineTrainingStaff> wrapper = new LambdaQueryWrapper<>(OfflineTrainingStaff.class);
        // Uses the same match as signIn, so one sign-out covers every personnel type the person
        // has signed in to.
        wrapper.eq(OfflineTrainingStaff::getTrainProjId, param.getTrainProjId())
                .eq(OfflineTrainingStaff::getIsValid, Boolean.TRUE)
                .eq(OfflineTrainingStaff::getName, param.getName())
                .eq(OfflineTrainingStaff::getIdCard, param.getIdCard());
        List<OfflineTrainingStaff> list = this.list(wrapper);
        if (CollUtil.isEmpty(list)) {
            log.warn(String.format("签退失败，该人员没有签到该培训项目相关信息，name：%s；idCard：%s", param.getName(), param.getIdCard()));
            throw new ServiceException(String.format("签退失败，该人员没有签到该培训项目相关信息，name：%s；idCard：%s", param.getName(), param.getIdCard()));
        }
        // A row must be signed in and not yet signed out. Rows never signed in are skipped, and
        // the call fails if none qualify.
        List<OfflineTrainingStaff> needSignOutList = list.stream().filter(i -> Objects.nonNull(i.getSignInTime()) && Objects.isNull(i.getSignOutTime())).collect(Collectors.toList());
        if (CollUtil.isEmpty(needSignOutList)) {
            log.warn(String.format("签退失败，该人员没有查询到需要签退的该培训项目相关信息，name：%s；idCard：%s", param.getName(), param.getIdCard()));
            throw new ServiceException(String.format("签退失败，该人员没有查询到需要签退的该培训项目相关信息，name：%s；idCard：%s", param.getName(), param.getIdCard()));
        }
        Date date = new Date();
        // The year comes from the server clock. It is stored on the rows and used to choose both
        // the lock and the serial-number sequence.
        Integer year = LocalDateTime.now().getYear();

        // 记录签退时间与年份，流水号与证书编号由子任务异步生成
        LambdaUpdateWrapper<OfflineTrainingStaff> updateWrapper = new LambdaUpdateWrapper<>(OfflineTrainingStaff.class);
        updateWrapper.in(OfflineTrainingStaff::getId, needSignOutList.stream().map(OfflineTrainingStaff::getId).collect(Collectors.toList()))
                .set(OfflineTrainingStaff::getYear, year)
                .set(OfflineTrainingStaff::getUpdateDate, date)
                .set(OfflineTrainingStaff::getSignOutTime, date);
        // Registering a synchronization needs an active transaction, which the Transactional
        // annotation here provides when the method is called through the Spring proxy. If no row
        // was updated, no task is scheduled.
        boolean updated = this.update(updateWrapper);
        if (updated) {
            // Numbering and certificates run on the executor once the sign-out transaction has
            // committed, so a sign-out that rolls back gets none. The task runs through this, not
            // through a proxy, and on another thread.
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    threadPoolTaskExecutor.execute(() -> signOutSubTask(param, needSignOutList, year));
                }
            });
        }
        return updated;
    }

    /**
     * Handles each row on its own. A lock timeout or a failed update is logged and that row is
     * skipped, while the other rows carry on. Certificates are then generated in one call, for
     * only the rows that received a number.
     */
    @Override
    @Transactional
    public void signOutSubTask(OfflineTrainingQrSignOutParam param, List<OfflineTrainingStaff> needSignOutList, Integer year) {
        // 记录生成证书
        List<Long> idsToGenerateCertificate = new ArrayList<>(needSignOutList.size());
        // 增加分布式锁，获取最大流水号
        for (OfflineTrainingStaff offlineTrainingStaff : needSignOutList) {
            // The lock key joins personnel type and year, so rows of different types or years are
            // numbered in parallel.
            RLock rLock = redissonClient.getLock(String.format("offlineTrainingStaffServiceGetMaxSerialNo%s%s", offlineTrainingStaff.getTrainPersonnelType(), year));
            try {
                // Waits up to five minutes for the lock. If it is not acquired, the row gets no
                // serial number and no certificate, and nothing is logged.
                if (rLock.tryLock(5, TimeUnit.MINUTES)) {
                    boolean updated = false;
                    try {
                        // 更新流水号、证书编号
                        updated = updateSignOutInfo(year, offlineTrainingStaff);
                    } catch (Exception e) {
                        log.error(String.format("trainProjId：%s idCard：%s name：%s 签到结束后续数据补充任务【生成流水号、证书编号】异常失败：%s", param.getTrainProjId(), param.getIdCard(), param.getName(), e));
                    }
                    if (updated) {
                        // 记录需要【生成证书】的id列表
                        idsToGenerateCertificate.add(offlineTrainingStaff.getId());
                    }
                }
            } catch (Exception e) {
                log.error("线下培训签退子任务锁异常：", e);
            } finally {
                // Unlocks only when this thread holds the lock. This covers a failed tryLock,
                // where unlocking would throw.
                if (rLock.isHeldByCurrentThread()) {
                    rLock.unlock();
                }
            }
        }
        //region 生成证书
        if (!idsToGenerateCertificate.isEmpty()) {
            try {
                // A failure here is only logged. The serial and certificate numbers already
                // written stay in place.
                certificateManager.generateCertificateV1(idsToGenerateCertificate);
            } catch (Exception e) {
                log.error(String.format("trainProjId：%s idCard：%s name：%s 签到结束后续数据补充任务【生成证书】失败：%s", param.getTrainProjId(), param.getIdCard(), param.getName(), e));
            }
        }
        //endregion
    }

    /**
     * Reads the current maximum serial for the row's area, year and type, adds one, and writes the
     * serial together with the certificate number built from it. A null area id throws here, and
     * signOutSubTask catches it and skips the row.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public boolean updateSignOutInfo(Integer year, OfflineTrainingStaff offlineTrainingStaff) {
        // The certificate number is the first six digits of the area id, then the identification
        // that CertificateStaffNameTypeEnum gives for the personnel type, then the last two digits
        // of the year, then the serial zero-padded to six digits. Serial 500121 is appended as
        // "500121".
        OfflineTrainingStaff entity = new OfflineTrainingStaff();
        entity.setId(offlineTrainingStaff.getId());
        // 获取当前人员类型、年份最大流水号
        entity.setSerialNo(this.getMaxSerialNo(offlineTrainingStaff.getAreaId(), year, offlineTrainingStaff.getTrainPersonnelType()) + 1);
        // 证书编号  地区+身份证标识+年份后2+流水
        entity.setCertificateNo(offlineTrainingStaff.getAreaId().toString().substring(0, 6) + CertificateStaffNameTypeEnum.getIdentificationById(offlineTrainingStaff.getTrainPersonnelType()) + year.toString().substring(year.toString().length() - 2) + String.format("%06d", entity.getSerialNo()));
        // Only the id, serial and certificate number are set, so other columns of the row are left
        // as they are.
        return this.updateById(entity);
    }

    /**
     * 获取通用证书vo列表
     */
    @Override
    public List<OfflineTrainingCertificateVo> getGeneralCertificateVoList(List<Long> offlineTrainingStaffIdList) {
        // A null or empty id list returns an empty list and never reaches the mapper.
        if (CollUtil.isEmpty(offlineTrainingStaffIdList)) {
            return Collections.emptyList();
        }
        return this.baseMapper.getGeneralCertificateVoList(offlineTrainingStaffIdList);
    }

    /**
     * 获取最大流水号(各区域的)
     */
    @Override
    public int getMaxSerialNo(Long areaId, Integer year, Long trainPersonnelType) {
        // Shifts small counts into a range that starts at 500000. A stored maximum of 0 gives
        // 500000, so the next serial is 500001. A maximum of 120 gives 500120, so the next is
        // 500121. A maximum of 600000 or more is returned as is.
        int maxSerialNo = this.baseMapper.getMaxSerialNo(areaId, year, trainPersonnelType);
        //这里初始化以50万开始(当数量不足50万的时候才使用)
        return maxSerialNo < 500000 ? (maxSerialNo + 500000) : maxSerialNo;
    }


    @Override
    @Transactional
    public void updateFileIdById(Long id, Long fileId) {
        // A null id or file id returns without writing anything.
        if (Objects.isNull(id) || Objects.isNull(fileId)) {
            return;
        }
        LambdaUpdateWrapper<OfflineTrainingStaff> wrapper = new LambdaUpdateWrapper<>(OfflineTrainingStaff.class);
        // The file id stored here is what getPage later resolves to a file model for signed-out
        // rows.
        wrapper.eq(OfflineTrainingStaff::getId, id)
                .set(OfflineTrainingStaff::getFileId, fileId)
                .set(OfflineTrainingStaff::getUpdateDate, new Date());
        this.update(wrapper);
    }
}
