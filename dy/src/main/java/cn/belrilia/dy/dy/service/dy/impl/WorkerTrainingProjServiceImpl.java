/*
 * Serves worker training projects through a detail lookup, a paged list, a single view built from
 * that list, and create, edit and soft-delete operations. Listed rows whose status equals PASSED
 * get one sign-in QR code: a Base64 PNG encoding a configured URL, a five-minute expiry stamp and
 * the row id. getWorkerTrainingProjOne reuses the paged query filtered by id, so it sees the same
 * columns and QR logic as the list. Writes check required fields only when the incoming status is
 * PASSED, edits need the stored record to be a draft, and deletion clears isValid instead of
 * removing rows.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.qrcode.QrCodeUtil;
import cn.hutool.extra.qrcode.QrConfig;
import cn.belrilia.dy.dy.converter.WorkerTrainingProjConverter;
import cn.belrilia.dy.dy.dao.dy.WorkerTrainingProjMapper;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjAddParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjEditParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingProjListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingProj;
import cn.belrilia.dy.dy.service.dy.IWorkerTrainingProjService;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingProjVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.health.enums.train.TrainProfileStatusEnum;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Service
public class WorkerTrainingProjServiceImpl extends ServiceImpl<WorkerTrainingProjMapper, WorkerTrainingProj> implements IWorkerTrainingProjService {

    @Autowired
    private WorkerTrainingProjConverter workerTrainingProjConverter;

    /**
     * Base URL encoded into each sign-in QR code, read from configuration.
     */
    @Value("${applications.url.worker.sign.in}")
    private String applicationsUrlWorkerSignIn;

    @Override
    public WorkerTrainingProjVo getWorkerTrainingProjById(Long id) {
        // Delegates entirely to the mapper's own query; no QR code is added on this path.
        return baseMapper.getWorkerTrainingProjById(id);
    }

    @Override
    public PageInfo<WorkerTrainingProjListVo> getWorkerTrainingProjPage(WorkerTrainingProjListParam param) {
        // The third argument decides whether PageHelper also runs a count query for the total;
        // passing false, as the single-record view does, skips it. These settings bind only to the
        // next query on this thread.
        PageHelper.startPage(param.getPage(), param.getRows(), param.getCount());
        List<WorkerTrainingProjListVo> list = baseMapper.getList(param);

        // peek runs because collect is terminal, and it fills the QR field on the rows of list in
        // place.
        list.stream().peek(i -> {
            if (TrainProfileStatusEnum.PASSED.getValue().equals(i.getTrainProfileStatus())) {
                i.setSignInQrCode(getQr(applicationsUrlWorkerSignIn, i.getId()));
            }
        }).collect(Collectors.toList());

        return new PageInfo<>(list);
    }

    /**
     * Uses the same scheme as the offline service: url?timestamp=now+300000&id=ID, rendered as a
     * Base64 PNG. For example, id 9 at a current time of 0 gives url?timestamp=300000&id=9.
     */
    private String getQr(String url, Long id) {
        long expireDurationMinutes = 5;

        // 计算过期时间
        long expireTimeMillis = System.currentTimeMillis() + (expireDurationMinutes * 60 * 1000);

        return QrCodeUtil.generateAsBase64(url + "?timestamp=" + expireTimeMillis + "&id=" + id, new QrConfig(), "png");
    }

    @Override
    public WorkerTrainingProjOneVo getWorkerTrainingProjOne(Long id) {
        WorkerTrainingProjOneVo rst = new WorkerTrainingProjOneVo();
        // Builds a list filter holding only the id with counting turned off; page and rows are not
        // set here.
        WorkerTrainingProjListParam param = new WorkerTrainingProjListParam();
        param.setCount(false);
        param.setId(id);
        PageInfo<WorkerTrainingProjListVo> pageInfo = getWorkerTrainingProjPage(param);
        // An empty page gives null here, and the method then returns an empty VO rather than null.
        WorkerTrainingProjListVo workerTrainingProj = CollUtil.isEmpty(pageInfo.getList()) ? null : pageInfo.getList().get(0);
        if (Objects.nonNull(workerTrainingProj)) {
            rst.setId(workerTrainingProj.getId());
            rst.setCid(workerTrainingProj.getCid());
            rst.setCompanyName(workerTrainingProj.getCompanyName());
            rst.setCreditCode(workerTrainingProj.getCreditCode());
            rst.setTrainProjName(workerTrainingProj.getTrainProjName());
            rst.setTrainPublishUnitId(workerTrainingProj.getTrainPublishUnitId());
            rst.setTrainPublishUnit(workerTrainingProj.getTrainPublishUnit());
            rst.setSignInNums(workerTrainingProj.getSignInNums());
            // Carries over the QR code made in getWorkerTrainingProjPage, which is present only
            // for PASSED rows.
            rst.setSignInQrCode(workerTrainingProj.getSignInQrCode());
            rst.setTrainBeginDate(workerTrainingProj.getTrainBeginDate());
            rst.setTrainEndDate(workerTrainingProj.getTrainEndDate());
            rst.setTrainContent(workerTrainingProj.getTrainContent());
        }

        return rst;
    }

    @Override
    @Transactional
    public boolean saveWorkerTrainingProj(WorkerTrainingProjAddParam param) {
        // Publishing requires seven fields, including the publishing unit id and name and the
        // company id cid; a draft skips every check.
        if (TrainProfileStatusEnum.PASSED.getValue().equals(param.getTrainProfileStatus())) {
            if (StrUtil.isBlank(param.getTrainProjName())) {
                throw new ServiceException("培训项目名称不能为空");
            }
            if (Objects.isNull(param.getTrainPublishUnitId())) {
                throw new ServiceException("培训发布单位Id不能为空");
            }
            if (StrUtil.isBlank(param.getTrainPublishUnit())) {
                throw new ServiceException("培训发布单位名称不能为空");
            }
            if (Objects.isNull(param.getTrainBeginDate())) {
                throw new ServiceException("培训开始时间不能为空");
            }
            if (Objects.isNull(param.getTrainEndDate())) {
                throw new ServiceException("培训结束时间不能为空");
            }
            if (Objects.isNull(param.getCid())) {
                throw new ServiceException("企业id不能为空");
            }
            if (StrUtil.isBlank(param.getTrainContent())) {
                throw new ServiceException("培训内容不能为空");
            }
        }

        WorkerTrainingProj entity = workerTrainingProjConverter.addParam2Entity(param);
        // subAreaId is taken from the caller's userAreaId; no dates are set in this method.
        entity.setSubAreaId(param.getUserAreaId());
        entity.setCreateBy(param.getLoginUserId());
        entity.setUpdateBy(param.getLoginUserId());
        return save(entity);
    }

    @Override
    @Transactional
    public boolean updateWorkerTrainingProj(WorkerTrainingProjEditParam param) {
        if (Objects.isNull(param.getId())) {
            throw new ServiceException("id不能为空");
        }
        WorkerTrainingProj workerTrainingProj = getById(param.getId());
        if (Objects.isNull(workerTrainingProj)) {
            throw new ServiceException("该培训档案已经不存在");
        }
        // Same draft-only rule as the offline service: a record stored as PASSED cannot be
        // changed.
        if (!Objects.equals(workerTrainingProj.getTrainProfileStatus(), TrainProfileStatusEnum.DRAFT.getValue())) {
            throw new ServiceException("该培训档案非草稿状态，不可编辑");
        }

        // Validated against the incoming status, so this edit can publish a draft once all seven
        // fields are present.
        if (TrainProfileStatusEnum.PASSED.getValue().equals(param.getTrainProfileStatus())) {
            if (StrUtil.isBlank(param.getTrainProjName())) {
                throw new ServiceException("培训项目名称不能为空");
            }
            if (Objects.isNull(param.getTrainPublishUnitId())) {
                throw new ServiceException("培训发布单位Id不能为空");
            }
            if (StrUtil.isBlank(param.getTrainPublishUnit())) {
                throw new ServiceException("培训发布单位名称不能为空");
            }

            if (Objects.isNull(param.getTrainBeginDate())) {
                throw new ServiceException("培训开始时间不能为空");
            }
            if (Objects.isNull(param.getTrainEndDate())) {
                throw new ServiceException("培训结束时间不能为空");
            }
            if (Objects.isNull(param.getCid())) {
                throw new ServiceException("企业id不能为空");
            }
            if (StrUtil.isBlank(param.getTrainContent())) {
                throw new ServiceException("培训内容不能为空");
            }
        }

        WorkerTrainingProj entity = workerTrainingProjConverter.editParam2Entity(param);
        // Only updateBy is set on top of the converted fields; no update date is written here.
        entity.setUpdateBy(param.getLoginUserId());
        return updateById(entity);
    }

    @Override
    @Transactional
    public boolean deleteOfflineTrainingProj(List<Long> idList, Long loginUserId) {
        // Rejects a null or empty id list before querying.
        if (CollUtil.isEmpty(idList)) {
            throw new ServiceException("id不能为空");
        }
        List<WorkerTrainingProj> workerTrainingProjList = baseMapper.selectList(
                new LambdaQueryWrapper<>(WorkerTrainingProj.class)
                        .in(WorkerTrainingProj::getId, idList)
                        .eq(WorkerTrainingProj::getIsValid, true)
        );
        // Throws only if no id matches a valid row; otherwise every id given is marked.
        if (CollUtil.isEmpty(workerTrainingProjList)) {
            throw new ServiceException("该培训档案已经不存在");
        }

        List<WorkerTrainingProj> list = new ArrayList<>(idList.size());

        // Each entity holds only the id, isValid=false and updateBy, so updateBatchById flips the
        // flag and keeps the row.
        for (Long id : idList) {
            WorkerTrainingProj entity = new WorkerTrainingProj();
            entity.setId(id);
            entity.setIsValid(false);
            entity.setUpdateBy(loginUserId);
            list.add(entity);
        }
        return updateBatchById(list);
    }
}
