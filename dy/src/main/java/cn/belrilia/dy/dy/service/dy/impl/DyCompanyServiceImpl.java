/*
 * Serves company data for paged lists and updates one company's certificate flag, passing each
 * query through to the mapper. Each list method calls PageHelper.startPage right before a single
 * mapper query, so the plugin pages that query and PageInfo wraps the page with its totals. The
 * class default transaction is read-only, and only the flag update opens a writable one.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.belrilia.dy.dy.dao.dy.DyCompanyMapper;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingCompanyListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingChooseCompanyListParam;
import cn.belrilia.dy.dy.entity.DyCompany;
import cn.belrilia.dy.dy.service.dy.IDyCompanyService;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCompanyListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingChooseCompanyListVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseSearchModel;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Transactional(readOnly = true)
@Service
public class DyCompanyServiceImpl extends ServiceImpl<DyCompanyMapper, DyCompany> implements IDyCompanyService {

    /**
     * 企业列表
     *
     * @param param
     * @return
     */
    @Override
    public PageInfo<OfflineTrainingCompanyListVo> getPage(OfflineTrainingCompanyListParam param) {
        // PageHelper holds the paging on the current thread and applies it only to the next query,
        // so nothing may run between this call and the mapper query; for example, page 2 with 10
        // rows reads rows 11 to 20.
        PageHelper.startPage(param.getPage(), param.getRows());
        return new PageInfo<>(baseMapper.getList(param));
    }

    /**
     * 二维码企业分页列表
     *
     * @param param
     * @return
     */
    @Override
    public PageInfo<CompanySuperviseModel> getQRCompanyPage(CompanySuperviseSearchModel param, int pageNum, int pageSize) {
        // The page number and size come from the arguments here, not from the search model.
        PageHelper.startPage(pageNum, pageSize);
        return new PageInfo<>(baseMapper.getQRCompanyList(param));
    }

    /**
     * Overrides the class-level read-only setting so that this update can write.
     */
    @Transactional
    @Override
    public void updateIsHasCertificateByCid(Boolean isHasCertificate, Long cid) {
        // If either argument is null, nothing is written and the caller gets no signal.
        if (!Objects.isNull(isHasCertificate) && !Objects.isNull(cid)) {
            final LambdaUpdateWrapper<DyCompany> wrapper = new LambdaUpdateWrapper<>(DyCompany.class)
                    .eq(DyCompany::getId, cid)
                    .set(DyCompany::getIsHasCertificate, isHasCertificate)
                    .set(DyCompany::getUpdateDate, new Date());
            // Only the flag and the update date are set, on the row whose ID is cid, and the
            // boolean result is dropped.
            update(wrapper);
        }
    }

    /**
     * 用于在职工教育培训选择企业页面显示
     *
     * @param param
     * @return
     */
    @Override
    public PageInfo<WorkerTrainingChooseCompanyListVo> getCompanyListForWorkerTraining(WorkerTrainingChooseCompanyListParam param) {
        PageHelper.startPage(param.getPage(), param.getRows());
        List<WorkerTrainingChooseCompanyListVo> list = baseMapper.getCompanyListForWorkerTraining(param);
        return new PageInfo<>(list);
    }
}
