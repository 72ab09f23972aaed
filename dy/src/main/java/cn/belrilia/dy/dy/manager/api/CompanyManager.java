/*
 * Receives a company pushed from the DY side and, through remote Dubbo services, either links it
 * to an existing company or creates a new one. push runs its checks in order: the pushed data
 * source id must not already be on a non-deleted company, the area must exist with an id starting
 * with 330783, and then the name is checked, followed by the credit code. A name match is linked
 * only when its credit code is equal, its area is under 330783, it is not classified, and its data
 * source is OLINETRAIN or DONG_YANG_SYSTEMS; every other name match is rejected. A company that
 * matches neither by name nor by code is saved as a new record. Each rejection throws
 * ServiceException and most also log the name and code.
 */
package cn.belrilia.dy.dy.manager.api;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.belrilia.dy.dy.dto.api.CompanyAddDto;
import cn.belrilia.modules.datacentre.enums.CompanyBelongTypeEnum;
import cn.belrilia.modules.datacentre.enums.CompanyDataSourceEnum;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideByDyService;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideBySuperviseService;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.datacentre.provider.system.IndustryProvideService;
import cn.belrilia.modules.platform.model.AreaModel;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.smarthse.framework.exception.ServiceException;

import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class CompanyManager {

    /**
     * Remote service references. Three of them ask for version 1.0.0; the DY service reference
     * sets no version.
     */
    @DubboReference(version = "1.0.0")
    private ICompanyProvideBySuperviseService companyProvideBySuperviseService;
    @DubboReference
    private ICompanyProvideByDyService companyProvideByDyService;
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;
    @DubboReference(version = "1.0.0")
    private IndustryProvideService industryProvideService;

    /**
     * synchronized locks on this bean, so pushes made through the same instance cannot interleave
     * their check-then-save steps; it has no effect across other processes. The method returns
     * true on every success and signals every failure by throwing.
     */
    public synchronized boolean push(CompanyAddDto param) {

        // 是否存在且是当前数据源id
        List<CompanySuperviseModel> onlyCompanyByDataSourceIdList = companyProvideBySuperviseService.getOnlyCompanyByDataSourceDyIdExcludeDelete(Collections.singletonList(param.getDataSourceId()));
        // Any non-deleted company already carrying this DY data source id means the company was
        // pushed before.
        if (CollUtil.isNotEmpty(onlyCompanyByDataSourceIdList)) {
            throw new ServiceException("该企业已被推送过");
        }
        AreaModel area = sysAreaProvideService.getAreaById(param.getDetailAreaId());
        // An area id with no matching area record is rejected before any company lookup is made.
        if (Objects.isNull(area)) {
            throw new ServiceException("该行政区划不存在于浙里卫企应用");
        }
        // Matching by the 330783 prefix, as the checks below do, accepts the city and every area
        // beneath it.
        if (!StrUtil.startWith(area.getAreaId().toString(), "330783")) {
            // For example, an area id of 330783001000 passes this check, while 330782000000 fails.
            throw new ServiceException("该行政区划不存在于浙里卫企应用的东阳市");
        }

        // 是否存在相同名称
        List<CompanySuperviseModel> nameModelList = companyProvideBySuperviseService.getCompanyAndCompanySuperviseAndCompanyDyByNameExcludeDelete(Collections.singletonList(param.getName()));
        if (CollUtil.isNotEmpty(nameModelList)) {
            // Only the first company found with this name is examined; any further matches are
            // ignored.
            CompanySuperviseModel company = nameModelList.get(0);
            // 是否信用代码一致
            if (Objects.equals(company.getUnifiedSocialCc(), param.getUnifiedSocialCc())) {
                // Reached only when the credit codes are equal; Objects.equals also treats two
                // null codes as equal. The existing company's own area must then fall under
                // 330783.
                if (StrUtil.startWith(company.getAreaDetailId().toString(), "330783")) {

                    // 是否已经分类
                    if (company.getIsDec()) {
                        // A company that is already classified is never relinked.
                        log.error("该企业名称已存在于浙里卫企应用，且是已分类状态：{} {}", param.getName(), param.getUnifiedSocialCc());
                        throw new ServiceException("该企业名称已存在于浙里卫企应用，且是已分类状态");
                    }
                    // Only companies whose data source is one of these two may be taken over; any
                    // other source is rejected.
                    if (!CompanyDataSourceEnum.OLINETRAIN.getValue().equals(company.getDataSource()) && !CompanyDataSourceEnum.DONG_YANG_SYSTEMS.getValue().equals(company.getDataSource())) {
                        log.error("该企业名称已存在于浙里卫企应用，且信用代码相同：{} {}", param.getName(), param.getUnifiedSocialCc());
                        throw new ServiceException("该企业名称已存在于浙里卫企应用，且信用代码相同");
                    }
                    // 找到了东阳-东阳
                    // 保存东阳数据源id
                    company.setDataSourceDyId(param.getDataSourceId());
                    // 只保存了dy表，并没有改之前的数据表数据
                    companyProvideByDyService.saveCompanyDyByOne(company, 0L);
                    // 值可能不一样
                    CompanySuperviseModel c = new CompanySuperviseModel();
                    // The update model carries the existing id plus the pushed values. The name is
                    // not set, because it already equals the pushed name.
                    c.setId(company.getId());
                    c.setUnifiedSocialCc(param.getUnifiedSocialCc());
                    // On this linking path the pushed detail area goes into areaId, while the
                    // new-record path puts it into areaDetailId.
                    c.setAreaId(param.getDetailAreaId());
                    c.setBusinessState(param.getBusinessState());
                    c.setIndustryCategory(param.getIndustryCategory());
                    c.setLegalName(param.getLegalName());
                    c.setLegalTel(param.getLegalTel());
                    c.setOccManagerName(param.getOccManagerName());
                    c.setOccManagerTel(param.getOccManagerTel());
                    c.setMainLeaderName(param.getMainLeaderName());
                    c.setMainLeaderTel(param.getMainLeaderTel());
                    c.setDataSource(CompanyDataSourceEnum.DONG_YANG_SYSTEMS.getValue());
                    c.setDataSourceId(param.getDataSourceId());
                    c.setBelongType(CompanyBelongTypeEnum.NO.getValue());
                    // These are the same fixed supervision unit and supervision area values that
                    // the new-record path sets.
                    c.setSupervisionUnit(76L);
                    c.setSupervisionAreaId(330783000000L);
                    // 更新企业以及企业监管表数据
                    companyProvideBySuperviseService.updateCompanyByIdList(Collections.singletonList(c), 0L);
                    // The company has been linked and updated, so the code checks below are
                    // skipped.
                    return true;
                }
                // Reached when the credit codes are equal but the existing company's area lies
                // outside 330783.
                log.error("该企业名称已存在于浙里卫企应用，且信用代码相同，但该企业在浙里卫企应用行政区划未在东阳市辖区下：{} {}", param.getName(), param.getUnifiedSocialCc());
                throw new ServiceException("该企业名称已存在于浙里卫企应用，且信用代码相同，但该企业在浙里卫企应用行政区划未在东阳市辖区下");
            }
            // Reached when the name matches but the credit codes differ.
            log.error("该企业名称已存在于浙里卫企应用，但信用代码不相同：{} {}", param.getName(), param.getUnifiedSocialCc());
            throw new ServiceException("该企业名称已存在于浙里卫企应用，但信用代码不相同");
        }

        // 是否存在相同社会代码
        List<CompanySuperviseModel> unitCodeModelList = companyProvideBySuperviseService.getCompanyAndCompanySuperviseByUnitCodeExcludeDelete(Collections.singletonList(param.getUnifiedSocialCc()));
        // No company had this name, so a hit on the credit code means the code belongs to a
        // company with a different name.
        if (CollUtil.isNotEmpty(unitCodeModelList)) {
            log.error("该企业信用代码已存在于浙里卫企应用，但名称不相同：{} {}", param.getName(), param.getUnifiedSocialCc());
            throw new ServiceException("该企业信用代码已存在于浙里卫企应用，但名称不相同");
        }

        // 写入数据库
        CompanySuperviseModel c = new CompanySuperviseModel();
        // MyBatis-Plus IdWorker generates a snowflake-style long id, and the same value is used
        // for both id and cid.
        Long id = IdWorker.getId();
        c.setId(id);
        c.setCid(id);
        c.setName(param.getName());
        c.setUnifiedSocialCc(param.getUnifiedSocialCc());
        c.setAreaDetailId(param.getDetailAreaId());
        c.setBusinessState(param.getBusinessState());
        c.setIndustryCategory(param.getIndustryCategory());
        c.setLegalName(param.getLegalName());
        c.setLegalTel(param.getLegalTel());
        c.setOccManagerName(param.getOccManagerName());
        c.setOccManagerTel(param.getOccManagerTel());
        c.setMainLeaderName(param.getMainLeaderName());
        c.setMainLeaderTel(param.getMainLeaderTel());
        c.setDataSource(CompanyDataSourceEnum.DONG_YANG_SYSTEMS.getValue());
        c.setDataSourceId(param.getDataSourceId());
        // The pushed id is stored as the DY data source id as well. That is the field the
        // duplicate check at the top looks up, so pushing the same id again is rejected.
        c.setDataSourceDyId(param.getDataSourceId());
        c.setBelongType(CompanyBelongTypeEnum.NO.getValue());
        c.setSupervisionUnit(76L);
        c.setSupervisionAreaId(330783000000L);
        // The same model is saved twice: first to the company and supervision records, then to the
        // DY record.
        companyProvideBySuperviseService.saveCompanyAndCompanySuperviseByOne(c, 0L);
        companyProvideByDyService.saveCompanyDyByOne(c, 0L);
        return true;
    }

}
