/*
 * Serves offline training projects through a paged list, a single-record view, and create, edit
 * and soft-delete operations over the mapped entity. The read paths attach two Base64 PNG QR
 * codes, one for sign-in and one for sign-out, but only to records whose profile status equals the
 * PASSED value. Each code encodes a configured base URL, an expiry stamp five minutes ahead and
 * the record id. The write paths check required fields only when the incoming status is PASSED,
 * and an edit is allowed only while the stored record is still a draft. Deletion clears the
 * isValid flag instead of removing rows, and both getOfflineTrainingProjById and the delete check
 * filter on that flag.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.qrcode.QrCodeUtil;
import cn.hutool.extra.qrcode.QrConfig;
import cn.belrilia.dy.dy.converter.OfflineTrainingProjConverter;
import cn.belrilia.dy.dy.dao.dy.OfflineTrainingProjMapper;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingProjListParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingProj;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingProjService;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingProjOneVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.health.enums.certificate.CertificateStaffNameTypeEnum;
import cn.belrilia.modules.health.enums.train.TrainProfileStatusEnum;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Service
public class OfflineTrainingProjServiceImpl extends ServiceImpl<OfflineTrainingProjMapper, OfflineTrainingProj> implements IOfflineTrainingProjService {

    @Autowired
    private OfflineTrainingProjConverter offlineTrainingProjConverter;

    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;
    /**
     * Base URL encoded into each sign-in QR code, read from configuration.
     */
    @Value("${applications.url.offline.sign.in}")
    private String applicationsUrlOfflineSignIn;

    @Value("${applications.url.offline.sign.out}")
    private String applicationsUrlOfflineSignOut;

    @Override
    public PageInfo<OfflineTrainingProjListVo> getPage(OfflineTrainingProjListParam param) {
        // PageHelper applies the page number and size only to the next query on this thread, so
        // the mapper call must follow directly. The list it returns also carries the paging totals
        // that PageInfo reads.
        PageHelper.startPage(param.getPage(), param.getRows());
        List<OfflineTrainingProjListVo> list = baseMapper.getList(param);

        // collect is the terminal step that makes peek run for each row. The rows are changed in
        // place, so list itself, not the collected copy, is what gets wrapped.
        list.stream().peek(i -> {
            // Only published rows get codes; rows with any other status leave both QR fields
            // unset.
            if (TrainProfileStatusEnum.PASSED.getValue().equals(i.getTrainProfileStatus())) {
                i.setSignInQrCode(getQr(applicationsUrlOfflineSignIn, i.getId()));
                i.setSignOutQrCode(getQr(applicationsUrlOfflineSignOut, i.getId()));
            }
        }).collect(Collectors.toList());

        return new PageInfo<>(list);
    }

    @Override
    public OfflineTrainingProj getOfflineTrainingProjById(Long id) {
        // Matches the id and requires isValid to be true, so a soft-deleted record gives null from
        // getOne.
        LambdaQueryWrapper<OfflineTrainingProj> wrapper = new LambdaQueryWrapper<>(OfflineTrainingProj.class);
        wrapper.eq(OfflineTrainingProj::getId, id)
                .eq(OfflineTrainingProj::getIsValid, Boolean.TRUE);
        return getOne(wrapper);
    }

    @Override
    public OfflineTrainingProjOneVo getOne(Long id) {
        // Always returns a VO, which is empty when no row has this id, so a caller cannot detect a
        // missing record by a null result.
        OfflineTrainingProjOneVo rst = new OfflineTrainingProjOneVo();
        // Loads by primary key alone; unlike getOfflineTrainingProjById, no isValid condition is
        // applied here.
        OfflineTrainingProj offlineTrainingProj = baseMapper.selectById(id);

        if (Objects.nonNull(offlineTrainingProj)) {
            rst.setTrainProjName(offlineTrainingProj.getTrainProjName());
            rst.setTrainBeginDate(offlineTrainingProj.getTrainBeginDate());
            rst.setTrainEndDate(offlineTrainingProj.getTrainEndDate());
            rst.setTrainPersonnelType(offlineTrainingProj.getTrainPersonnelType());
            // A draft may have no personnel types (an empty map) and no area (no area name).
            rst.setTrainPersonnelTypeMap(buildTrainPersonnelTypeMap(CharSequenceUtil.nullToEmpty(offlineTrainingProj.getTrainPersonnelType())));
            rst.setTrainAreaId(offlineTrainingProj.getTrainAreaId());
            // The area name comes from a remote Dubbo call, which is made only when an area id is
            // stored.
            if (Objects.nonNull(rst.getTrainAreaId())) {
                rst.setTrainAreaName(sysAreaProvideService.getAreaByIdV3(rst.getTrainAreaId()).getName());
            }
            rst.setTrainContent(offlineTrainingProj.getTrainContent());
            rst.setTrainPublishUnit(offlineTrainingProj.getTrainPublishUnit());
            // The codes are regenerated on each call, so each response carries a fresh five-minute
            // expiry.
            if(TrainProfileStatusEnum.PASSED.getValue().equals(offlineTrainingProj.getTrainProfileStatus())){
                rst.setSignInQrCode(getQr(applicationsUrlOfflineSignIn, id));
                rst.setSignOutQrCode(getQr(applicationsUrlOfflineSignOut, id));
            }
        }

        return rst;
    }

    /**
     * Turns a comma-separated id string into id-to-name entries via CertificateStaffNameTypeEnum.
     * For example, "1,3,,x,3" splits into five parts: the blank part is dropped, "x" fails to
     * parse and becomes -1, and the repeated 3 keeps its first value, giving keys 1, 3 and -1.
     */
    private Map<Long, String> buildTrainPersonnelTypeMap(String trainPersonnelType) {
        return Arrays.stream(trainPersonnelType.split(","))
                .filter(CharSequenceUtil::isNotBlank)
                .mapToLong(s -> {
                    try {
                        return Long.parseLong(s);
                    } catch (NumberFormatException e) {
                        // Unparseable entries are not dropped; all of them collapse into the
                        // single key -1.
                        return -1L;
                    }
                })
                .boxed()
                .collect(Collectors.toMap(i -> i, CertificateStaffNameTypeEnum::getNameTypeById, (v1, v2) -> v1));
    }

    /**
     * Builds url?timestamp=T&id=ID, where T is the current time plus 5 × 60 × 1000 = 300000 ms,
     * and renders it as a Base64 PNG with the default QrConfig. For example, at a current time of
     * 1000 and id 7 the text is url?timestamp=301000&id=7.
     */
    private String getQr(String url, Long id) {
        long expireDurationMinutes = 5;

        // 计算过期时间
        long expireTimeMillis = System.currentTimeMillis() + (expireDurationMinutes * 60 * 1000);

        return QrCodeUtil.generateAsBase64(url + "?timestamp=" + expireTimeMillis + "&id=" + id, new QrConfig(), "png");
    }

    @Override
    @Transactional
    public Boolean saveOfflineTrainingProj(OfflineTrainingProjAddParam param) {
        // The required-field checks apply only when publishing, so a draft may be saved with any
        // of these fields blank. The first missing field throws and stops the insert.
        if (TrainProfileStatusEnum.PASSED.getValue().equals(param.getTrainProfileStatus())) {
            if (StrUtil.isBlank(param.getTrainProjName())) {
                throw new ServiceException("培训项目名称不能为空");
            }
            if (Objects.isNull(param.getTrainBeginDate())) {
                throw new ServiceException("培训开始时间不能为空");
            }
            if (Objects.isNull(param.getTrainEndDate())) {
                throw new ServiceException("培训结束时间不能为空");
            }
            if (StrUtil.isBlank(param.getTrainPersonnelType())) {
                throw new ServiceException("培训人员类型不能为空");
            }
            if (StrUtil.isBlank(param.getTrainContent())) {
                throw new ServiceException("培训内容不能为空");
            }
        }
        // The converter copies the request fields, and the audit fields are set afterwards. Using
        // one Date instance makes the creation and update times equal on insert.
        OfflineTrainingProj entity = offlineTrainingProjConverter.addParam2Entity(param);
        entity.setCreateBy(param.getLoginUserId());
        entity.setUpdateBy(param.getLoginUserId());
        Date date = new Date();
        entity.setCreateDate(date);
        entity.setUpdateDate(date);
        return save(entity);
    }

    @Override
    @Transactional
    public Boolean updateOfflineTrainingProj(OfflineTrainingProjEditParam param) {
        // The checks run in this order: id present, record exists, stored status is a draft. A
        // published record is therefore rejected before its new contents are validated.
        if (Objects.isNull(param.getId())) {
            throw new ServiceException("id不能为空");
        }
        OfflineTrainingProj offlineTrainingProj = getById(param.getId());
        if (Objects.isNull(offlineTrainingProj)) {
            throw new ServiceException("该培训档案已经不存在");
        }
        // Only records still stored as DRAFT can change; once saved as PASSED, a record cannot be
        // edited here.
        if (!Objects.equals(offlineTrainingProj.getTrainProfileStatus(), TrainProfileStatusEnum.DRAFT.getValue())) {
            throw new ServiceException("该培训档案非草稿状态，不可编辑");
        }

        // Applies the same publish rules as saveOfflineTrainingProj against the incoming status,
        // so this edit can publish a draft.
        if (TrainProfileStatusEnum.PASSED.getValue().equals(param.getTrainProfileStatus())) {
            if (StrUtil.isBlank(param.getTrainProjName())) {
                throw new ServiceException("培训项目名称不能为空");
            }
            if (Objects.isNull(param.getTrainBeginDate())) {
                throw new ServiceException("培训开始时间不能为空");
            }
            if (Objects.isNull(param.getTrainEndDate())) {
                throw new ServiceException("培训结束时间不能为空");
            }
            if (StrUtil.isBlank(param.getTrainPersonnelType())) {
                throw new ServiceException("培训人员类型不能为空");
            }
            if (StrUtil.isBlank(param.getTrainContent())) {
                throw new ServiceException("培训内容不能为空");
            }
        }

        // createBy and createDate are not touched; only the update pair is set before updateById.
        OfflineTrainingProj entity = offlineTrainingProjConverter.editParam2Entity(param);
        entity.setUpdateBy(param.getLoginUserId());
        entity.setUpdateDate(new Date());
        return updateById(entity);
    }

    @Override
    @Transactional
    public Boolean deleteOfflineTrainingProj(List<Long> idList, Long loginUserId) {
        // A null or empty list is rejected before any query runs.
        if (CollUtil.isEmpty(idList)) {
            throw new ServiceException("id不能为空");
        }
        List<OfflineTrainingProj> offlineTrainingProjList = baseMapper.selectList(
                new LambdaQueryWrapper<>(OfflineTrainingProj.class)
                        .in(OfflineTrainingProj::getId, idList)
                        .eq(OfflineTrainingProj::getIsValid, true)
        );
        // Fails only when none of the ids matches a valid row; if at least one does, the batch
        // below covers every id passed in.
        if (CollUtil.isEmpty(offlineTrainingProjList)) {
            throw new ServiceException("该培训档案已经不存在");
        }

        List<OfflineTrainingProj> list = new ArrayList<>(idList.size());

        // One timestamp is shared by the whole batch.
        Date date = new Date();
        // Each entity carries only the id, isValid=false and the update audit fields, so the
        // update flips the flag and keeps the row.
        for (Long id : idList) {
            OfflineTrainingProj entity = new OfflineTrainingProj();
            entity.setId(id);
            entity.setIsValid(false);
            entity.setUpdateBy(loginUserId);
            entity.setUpdateDate(date);
            list.add(entity);
        }
        return updateBatchById(list);
    }

}
