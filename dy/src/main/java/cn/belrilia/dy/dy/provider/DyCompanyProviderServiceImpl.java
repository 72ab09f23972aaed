/*
 * Manages locally held employer companies as DyCompany rows and links them to a remote supervision
 * company registry, exposed as a Dubbo service. Saving checks the name against the remote registry
 * and against valid, not-yet-stored local rows before inserting. Updating repeats those checks,
 * writes the company into the remote registry, then marks the local row as stored; if the remote
 * save needed a fresh id, it moves the local row and its staff rows to that id. Deletion only
 * flips isValid, and it is refused for stored or certified rows. List reads add industry names
 * from a remote lookup, and the QR company list joins a remote page with a local one.
 */
package cn.belrilia.dy.dy.provider;

import cn.hutool.core.collection.CollUtil;
import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.dy.dy.converter.DyCompanyConverter;
import cn.belrilia.dy.dy.dto.DyCompanyAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingCompanyEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingCompanyListParam;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingChooseCompanyListParam;
import cn.belrilia.dy.dy.entity.DyCompany;
import cn.belrilia.dy.dy.entity.OfflineTrainingStaff;
import cn.belrilia.dy.dy.service.dy.IDyCompanyService;
import cn.belrilia.dy.dy.service.dy.IOfflineTrainingStaffService;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCompanyListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCompanyOneVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingChooseCompanyListVo;
import cn.belrilia.modules.datacentre.enums.CompanyBelongTypeEnum;
import cn.belrilia.modules.datacentre.enums.CompanyDataSourceEnum;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseSearchModel;
import cn.belrilia.modules.datacentre.model.system.IndustryModel;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideBySuperviseService;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.datacentre.provider.system.IndustryProvideService;
import cn.belrilia.modules.health.supervise.entity.basic.Organization;
import cn.belrilia.modules.health.supervise.service.basic.IOrganizationService;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;
import cn.belrilia.modules.sys.enumd.SystemDeploymentSourceEnum;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.github.pagehelper.PageInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@DubboService
public class DyCompanyProviderServiceImpl implements IDyCompanyProviderService {
    @Autowired
    private DyCompanyConverter dyCompanyConverter;
    @Autowired
    private IDyCompanyService dyCompanyService;
    @Autowired
    private IOfflineTrainingStaffService offlineTrainingStaffService;
    @DubboReference
    private IOrganizationService organizationService;
    /**
     * Remote registry: used for its own name check, for writing companies in update, and for
     * undoing that write when the local update fails.
     */
    @DubboReference(version = "1.0.0")
    private ICompanyProvideBySuperviseService companyProvideBySuperviseService;
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;
    @DubboReference(version = "1.0.0")
    private IndustryProvideService industryProvideService;

    /**
     * Both name checks must pass before the insert. The id comes from the caller's cid, not from a
     * generator. New rows start with isStore and isHasCertificate set to false, so the local name
     * check counts them from then on.
     */
    @Override
    public boolean save(DyCompanyAddParam param) {
        if (companyProvideBySuperviseService.isHaveThisName(param.getCompanyName(), null, true)) {
            throw new ServiceException("该企业名称已存在与浙里卫企");
        }
        if (this.isHaveThisName(param.getCompanyName(), null)) {
            throw new ServiceException("该企业名称已存在于线下培训人员主动新增用人单位记录");
        }
        DyCompany dyCompany = new DyCompany();
        dyCompany.setId(param.getCid());
        dyCompany.setName(param.getCompanyName());
        dyCompany.setDetailAreaId(param.getDetailAreaId());
        dyCompany.setIsHasCertificate(false);
        dyCompany.setIsStore(false);
        dyCompany.setStaffName(param.getName());
        dyCompany.setStaffTel(param.getTel());
        return dyCompanyService.save(dyCompany);
    }

    /**
     * Returns false instead of throwing on a null id, a missing row, a stored row or a certified
     * row. Boolean.TRUE.equals treats a null flag as false, so null flags do not block deletion.
     */
    @Override
    @Transactional
    public boolean deleteById(Long id) {
        if (Objects.isNull(id)) {
            return false;
        }
        DyCompany dyCompany = dyCompanyService.getById(id);
        if (Objects.isNull(dyCompany)) {
            return false;
        }
        if (Boolean.TRUE.equals(dyCompany.getIsStore())) {
            return false;
        }
        if (Boolean.TRUE.equals(dyCompany.getIsHasCertificate())) {
            return false;
        }
        // A partial entity carries only the id and isValid, so the by-id update changes only the
        // validity flag. The row stays in the table, but isHaveThisName stops matching it.
        DyCompany update = new DyCompany();
        update.setId(id);
        update.setIsValid(false);
        return dyCompanyService.updateById(update);
    }

    /**
     * Counts rows with exactly this name that are valid and not yet stored. A null excludeId drops
     * the id condition so every such row counts. The update method passes the row's own id so a
     * company never clashes with itself.
     */
    @Override
    public Boolean isHaveThisName(String name, Long excludeId) {
        LambdaQueryWrapper<DyCompany> wrapper = new LambdaQueryWrapper<DyCompany>()
                .eq(DyCompany::getName, name)
                .eq(DyCompany::getIsValid, true)
                .eq(DyCompany::getIsStore, false)
                .ne(Objects.nonNull(excludeId), DyCompany::getId, excludeId);
        return dyCompanyService.count(wrapper) > 0;
    }

    @Override
    public JqGridData<OfflineTrainingCompanyListVo> getList(OfflineTrainingCompanyListParam param) {
        PageInfo<OfflineTrainingCompanyListVo> rst = dyCompanyService.getPage(param);
        // An empty page returns at once, which skips the remote industry call.
        if (CollUtil.isEmpty(rst.getList())) {
            return new JqGridData<>(rst, param);
        }
        // 获取行业名称
        List<IndustryModel> industryList = industryProvideService.getIndustryByIds(rst.getList().stream()
                .map(i -> String.valueOf(i.getIndustryCategory()))
                .collect(Collectors.joining(",")));
        if (CollUtil.isNotEmpty(rst.getList())) {
            // If the remote list repeats an id, the merge function keeps the first name; without
            // it, toMap would throw IllegalStateException.
            Map<Long, String> industryMap = industryList.stream()
                    .collect(Collectors.toMap(IndustryModel::getId, IndustryModel::getName, (v1, v2) -> v1));
            for (OfflineTrainingCompanyListVo row : rst.getList()) {
                // Rows without a category keep no name. Ids the lookup did not return get an empty
                // string.
                if (Objects.nonNull(row.getIndustryCategory())) {
                    row.setIndustryCategoryName(industryMap.getOrDefault(row.getIndustryCategory(), ""));
                }
            }
        }

        return new JqGridData<>(rst, param);
    }

    @Override
    public JqGridData<CompanySuperviseModel> getQRCompanyList(CompanySuperviseSearchModel companySearchVo,
                                                              int pageNum, int pageSize) {
        // This overwrites the deployment source on the caller's search model before both queries
        // run.
        companySearchVo.setSystemDeploymentSource(SystemDeploymentSourceEnum.DONG_YANG.getCode());
        PageInfo<CompanySuperviseModel> pageInfo = companyProvideBySuperviseService.getAllOptionalEnterprisesBySystemDeploymentSourceEnum(companySearchVo, pageNum, pageSize, true);
        PageInfo<CompanySuperviseModel> localPageInfo = dyCompanyService.getQRCompanyPage(companySearchVo, pageNum, pageSize);
        // Local QR companies are appended to the remote page's list, so one page can hold up to
        // 2 × pageSize rows. The total counts both, so the local rows' pages are reachable too.
        pageInfo.getList().addAll(localPageInfo.getList());
        pageInfo.setTotal(pageInfo.getTotal() + localPageInfo.getTotal());
        return new JqGridData<>(pageInfo, new JqGridParam(pageNum, pageSize));
    }

    /**
     * Returns null for an unknown id. The area name is the full path joined with ">", and the
     * industry name comes from the remote lookup. Either one stays unset when its lookup returns
     * null.
     */
    @Override
    public OfflineTrainingCompanyOneVo getOne(Long id) {
        DyCompany dyCompany = dyCompanyService.getById(id);
        if (Objects.isNull(dyCompany)) {
            return null;
        }
        OfflineTrainingCompanyOneVo rst = new OfflineTrainingCompanyOneVo()
                .setId(dyCompany.getId())
                .setName(dyCompany.getName())
                .setUnifiedSocialCc(dyCompany.getUnifiedSocialCc())
                .setDetailAreaId(dyCompany.getDetailAreaId())
                .setIsStore(dyCompany.getIsStore());
        SysAreaV3OneVo area = sysAreaProvideService.getAreaByIdV3(dyCompany.getDetailAreaId());
        if (Objects.nonNull(area)) {
            rst.setDetailAreaName(area.getFullname(">"));
        }
        IndustryModel industry = industryProvideService.getIndustryById(dyCompany.getIndustryCategory());
        if (Objects.nonNull(industry)) {
            rst.setIndustryCategoryName(industry.getName());
        }
        return rst;
    }

    /**
     * Steps run in order: existence, not already stored, remote name check, local name check
     * excluding itself, then a credit-code length of exactly 18. Only after all of these is the
     * company written to the remote registry and then updated locally. Any remote failure other
     * than a duplicate key is logged and gives false, with the local row left untouched.
     */
    @Override
    @Transactional
    public boolean update(OfflineTrainingCompanyEditParam param) {
        DyCompany company = dyCompanyService.getById(param.getId());
        if (Objects.isNull(company)) {
            throw new ServiceException("该企业不存在");
        }
        if (company.getIsStore()) {
            throw new ServiceException("该企业已入库，本模块无法修改，请前往在线培训模块中修改");
        }
        if (companyProvideBySuperviseService.isHaveThisName(param.getName(), null, true)) {
            throw new ServiceException("该企业名称已存在与浙里卫企");
        }
        if (this.isHaveThisName(param.getName(), param.getId())) {
            throw new ServiceException("该企业名称已存在于线下培训人员主动新增用人单位记录");
        }
        // Only the length is checked; the characters of the code are not validated.
        if (param.getUnifiedSocialCc().length() != 18) {
            throw new ServiceException("该企业统一社会信用代码格式不正确");
        }
        CompanySuperviseModel c = new CompanySuperviseModel();
        c.setId(param.getId());
        c.setName(param.getName());
        c.setUnifiedSocialCc(param.getUnifiedSocialCc());
        c.setAreaDetailId(param.getDetailAreaId());
        c.setIndustryCategory(param.getIndustryCategory());
        // Marks the registry record with the OLINETRAIN data source.
        c.setDataSource(CompanyDataSourceEnum.OLINETRAIN.getValue());
        AreaModel area = sysAreaProvideService.getAreaById(param.getDetailAreaId());
        this.setSupervisionInfo(c, area);
        try {
            companyProvideBySuperviseService.saveCompanyAndCompanySuperviseByOne(c, param.getLoginUserId());
        } catch (DuplicateKeyException e) {
            // A duplicate key is retried once under a fresh IdWorker id. If the retry also fails,
            // it is logged and false is returned.
            try {
                c.setId(IdWorker.getId());
                companyProvideBySuperviseService.saveCompanyAndCompanySuperviseByOne(c, param.getLoginUserId());
            } catch (Exception e2) {
                log.error("线下培训人员主动新增用人单位保存解决DuplicateKeyException异常", e2);
                return false;
            }
        } catch (Exception e) {
            log.error("线下培训人员主动新增用人单位保存异常", e);
            return false;
        }
        boolean updated;
        // An unchanged id means the first save worked, so a plain by-id update is enough.
        // Otherwise the retry changed the id and the primary key column itself must be rewritten.
        if (Objects.equals(param.getId(), c.getId())) {
            DyCompany dyCompany = new DyCompany();
            dyCompany.setId(param.getId());
            dyCompany.setName(param.getName());
            dyCompany.setUnifiedSocialCc(param.getUnifiedSocialCc());
            dyCompany.setDetailAreaId(param.getDetailAreaId());
            dyCompany.setIndustryCategory(param.getIndustryCategory());
            dyCompany.setIsStore(true);
            updated = dyCompanyService.updateById(dyCompany);
        } else {
            // 复制了一份更新在线培训企业ID情况
            LambdaUpdateWrapper<DyCompany> wrapper = new LambdaUpdateWrapper<DyCompany>()
                    .set(DyCompany::getId, c.getId())
                    .set(DyCompany::getName, c.getName())
                    .set(DyCompany::getUnifiedSocialCc, c.getUnifiedSocialCc())
                    .set(DyCompany::getDetailAreaId, c.getAreaDetailId())
                    .set(DyCompany::getIndustryCategory, c.getIndustryCategory())
                    .set(DyCompany::getIsStore, true)
                    .eq(DyCompany::getId, param.getId());
            updated = dyCompanyService.update(wrapper);
            if (updated) {
                // Staff rows pointing at the old cid are repointed to the new id, but only after
                // the company row was actually moved.
                LambdaUpdateWrapper<OfflineTrainingStaff> staffWrapper = new LambdaUpdateWrapper<OfflineTrainingStaff>()
                        .set(OfflineTrainingStaff::getCid, c.getId())
                        .eq(OfflineTrainingStaff::getCid, param.getId());
                offlineTrainingStaffService.update(staffWrapper);
            }
        }
        // If the local update changed nothing, the registry write is undone by id. This keeps the
        // registry from holding a company whose local row was never marked as stored.
        if (!updated) {
            companyProvideBySuperviseService.rollbackImportCompanyAndCompanySuperviseData(Collections.singletonList(c.getId()));
        }
        return updated;
    }

    /**
     * Picks the area level from belongType: SHI uses the city id and SHENG the province id. Any
     * other value uses the district area id and resets belongType to NO. The organization for that
     * area supplies the supervision unit and supervision area; if none is found, both stay unset.
     */
    private void setSupervisionInfo(CompanySuperviseModel c, AreaModel area) {
        Long areaId;
        if (Objects.equals(c.getBelongType(), CompanyBelongTypeEnum.SHI.getValue())) {
            areaId = area.getCityId();
        } else if (Objects.equals(c.getBelongType(), CompanyBelongTypeEnum.SHENG.getValue())) {
            areaId = area.getProvinceId();
        } else {
            areaId = area.getAreaId();
            c.setBelongType(CompanyBelongTypeEnum.NO.getValue());
        }
        Organization org = organizationService.getOrganizationByAreaId(areaId);
        if (Objects.nonNull(org)) {
            c.setSupervisionUnit(org.getId());
            c.setSupervisionAreaId(org.getAreaId());
        }
    }

    /**
     * Clears the stored flag for the given ids, so isHaveThisName and deleteById treat those rows
     * as local again. A null or empty list returns before any query, because an IN clause with no
     * values would be invalid SQL.
     */
    @Override
    @Transactional
    public void updateIsStoreSet0(List<Long> cidList) {
        if (CollUtil.isEmpty(cidList)) {
            return;
        }
        dyCompanyService.update(new LambdaUpdateWrapper<DyCompany>()
                .set(DyCompany::getIsStore, false)
                .in(DyCompany::getId, cidList));
    }

    @Override
    public JqGridData<WorkerTrainingChooseCompanyListVo> getCompanyListForWorkerTraining(WorkerTrainingChooseCompanyListParam param) {
        return new JqGridData<>(dyCompanyService.getCompanyListForWorkerTraining(param), param);
    }
}
