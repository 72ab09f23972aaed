/*
 * Scheduled XXL-JOB handler that recomputes each company's supervising organization from its
 * administrative area and sends the result to a remote supervise service. It loads every company
 * through the local mapper and resolves their areas in one batch Dubbo call. For each company it
 * picks the province, city or district id according to the company's belong type. It then resolves
 * organizations for those ids in a second batch call and sends one update list. Each stage that
 * produces nothing ends the run early as a success, so a run with no work is not reported as a
 * failure.
 */
package cn.belrilia.dy.bx;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.map.MapUtil;
import cn.belrilia.dy.bx.dao.BxCompanyMapper;
import cn.belrilia.dy.bx.vo.CompanyVo;
import cn.belrilia.modules.datacentre.enums.CompanyBelongTypeEnum;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.provider.ICompanyProvideBySuperviseService;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.health.supervise.entity.basic.Organization;
import cn.belrilia.modules.health.supervise.service.basic.IOrganizationService;
import cn.belrilia.modules.platform.model.AreaModel;

import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.context.XxlJobHelper;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 企业 定时任务
 * </p>
 */
@Slf4j
@RequiredArgsConstructor
@Deprecated
@Component
public class CompanyTask {
    /**
     * The three Dubbo references are set on fields rather than through the generated constructor,
     * because Lombok's RequiredArgsConstructor only takes final fields such as the mapper.
     */
    @DubboReference(registry = "public_nacos", version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;
    @DubboReference(registry = "public_nacos")
    private IOrganizationService organizationService;
    @DubboReference(registry = "public_nacos", version = "1.0.0")
    private ICompanyProvideBySuperviseService companyProvideBySuperviseService;

    private final BxCompanyMapper bxCompanyMapper;

    /**
     * 更新监管部门区划信息
     */
    @XxlJob("CompanyTask-supervisionUnitName")
    public ReturnT<String> supervisionUnitName() {
        log.info("开始执行CompanyTask-supervisionUnitName");
        XxlJobHelper.log("开始执行CompanyTask-supervisionUnitName");
        try {
            // Loads every company with no filter; an empty result ends the run as a success.
            List<CompanyVo> list = bxCompanyMapper.getAll();
            if (CollUtil.isEmpty(list)) {
                log.info("list为空");
                XxlJobHelper.log("list为空");
                return ReturnT.SUCCESS;
            }
            // Null area ids are dropped and duplicates removed so the area lookup gets each id
            // once; for example, companies in areas 5, 5, null and 7 give [5, 7].
            List<Long> areaIdList = list.stream().map(CompanyVo::getAreaId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
            if (CollUtil.isEmpty(areaIdList)) {
                log.info("areaIdList为空");
                XxlJobHelper.log("areaIdList为空");
                return ReturnT.SUCCESS;
            }
            // The returned map is keyed by area id and is used below to find each company's area
            // record.
            Map<Long, AreaModel> areaMap = sysAreaProvideService.getAreaMapByIdList(areaIdList);
            if (MapUtil.isEmpty(areaMap)) {
                log.info("areaMap为空");
                XxlJobHelper.log("areaMap为空");
                return ReturnT.SUCCESS;
            }
            // realAreaIdMap maps company id to the chosen level's area id, and needUpdateCompanies
            // keeps, in list order, only the companies that got one.
            Map<Long, Long> realAreaIdMap = new HashMap<>();
            List<CompanyVo> needUpdateCompanies = new ArrayList<>();
            for (CompanyVo company : list) {
                AreaModel area = areaMap.get(company.getAreaId());
                // Companies whose area the remote service did not return are skipped rather than
                // failing the run.
                if (Objects.isNull(area)) {
                    continue;
                }

                Long areaId;
                // SHENG selects the province id and SHI the city id; any other belong type, null
                // included, falls back to the area record's own id.
                if (Objects.equals(company.getBelongType(), CompanyBelongTypeEnum.SHENG.getValue())) {
                    areaId = area.getProvinceId();
                } else if (Objects.equals(company.getBelongType(), CompanyBelongTypeEnum.SHI.getValue())) {
                    areaId = area.getCityId();
                } else {
                    areaId = area.getAreaId();
                }

                // A missing id at the chosen level leaves the company out of both collections.
                if (Objects.nonNull(areaId)) {
                    realAreaIdMap.put(company.getId(), areaId);
                    needUpdateCompanies.add(company);
                }
            }

            if (CollUtil.isEmpty(needUpdateCompanies)) {
                log.info("needUpdateCompanies为空");
                XxlJobHelper.log("needUpdateCompanies为空");
                return ReturnT.SUCCESS;
            }

            // The HashSet removes duplicates, so many companies in one province cause a single
            // lookup for that id; the list order carries no meaning.
            List<Long> realAreaIdList = new ArrayList<>(new HashSet<>(realAreaIdMap.values()));
            Map<Long, Organization> organizationMap = organizationService.getOrganizationMapByAreaIdList(realAreaIdList);
            List<CompanySuperviseModel> updateList = new ArrayList<>(needUpdateCompanies.size());
            for (CompanyVo company : needUpdateCompanies) {
                // The organization map is keyed by area id; a company with no organization for its
                // chosen area is left out of updateList.
                Organization organization = organizationMap.get(realAreaIdMap.get(company.getId()));
                if (Objects.nonNull(organization)) {
                    // The supervision area written is the organization's area id, not the
                    // company's own area id.
                    CompanySuperviseModel model = new CompanySuperviseModel();
                    model.setId(company.getId());
                    model.setSupervisionUnit(organization.getId());
                    model.setSupervisionAreaId(organization.getAreaId());
                    updateList.add(model);
                }
            }

            if (CollUtil.isNotEmpty(updateList)) {
                log.info("需要更新的数据条数：{}", updateList.size());
                XxlJobHelper.log("需要更新的数据条数：{}", updateList.size());
                // A single batch call sends every update; an empty list skips the remote call
                // entirely.
                companyProvideBySuperviseService.updateCompanyByIdList(updateList, null);
            }
        } catch (Exception e) {
            // Any exception, remote call failures included, is logged, reported to XXL-JOB through
            // handleFail, and returned as FAIL; the finally block logs the end on both paths.
            log.error("CompanyTask-supervisionUnitName 数据更新异常", e);
            // 失败返回
            XxlJobHelper.handleFail(e.getMessage());
            return ReturnT.FAIL;
        } finally {
            log.info("结束执行CompanyTask-supervisionUnitName");
            XxlJobHelper.log("结束执行CompanyTask-supervisionUnitName");
        }
        // 成功返回
        return ReturnT.SUCCESS;
    }
}
