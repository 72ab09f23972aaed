/*
 * Receives a pushed company information-change clue, checks it against the company's open clues in
 * the same group, validates the fields its stop type needs, and saves it through a remote
 * provider. push loads the company by cid and fetches its open clues of the same group: close and
 * normal form one group, and the three area-change types form the other. It then either reuses a
 * pending clue with the same sourceId or builds a new pending one. Next it validates by stop type,
 * with looser rules when the push is flagged historical, may auto-confirm the clue, records the
 * before and after states and saves. getClueStatue returns the stored status of one clue looked up
 * by sourceId.
 */
package cn.belrilia.dy.bx.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.belrilia.dy.bx.dao.BxCompanyMapper;
import cn.belrilia.dy.bx.param.BxCompanyChangePushParam;
import cn.belrilia.dy.bx.param.BxCompanyChangeQueryParam;
import cn.belrilia.dy.bx.service.IBxCompanyChangeService;
import cn.belrilia.dy.bx.vo.BxCompanyVo;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.modules.datacentre.entity.CompanyProposedChange;
import cn.belrilia.modules.datacentre.enums.CompanyBusinessState;
import cn.belrilia.modules.datacentre.enums.StopDataSourceEnums;
import cn.belrilia.modules.datacentre.enums.StopStatusEnums;
import cn.belrilia.modules.datacentre.enums.StopTypeEnums;
import cn.belrilia.modules.datacentre.enums.StopTypeForReasonEnums;
import cn.belrilia.modules.datacentre.model.CompanyProposedChangeClueLastParam;
import cn.belrilia.modules.datacentre.provider.ICompanyProposedChangeProviderService;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Service;

@Slf4j
@Service
@RequiredArgsConstructor
public class BxCompanyChangeServiceImpl implements IBxCompanyChangeService {

    /**
     * Local mapper used only to load the company by cid; its area id and business state drive
     * auto-confirmation and the recorded before-state.
     */
    private final BxCompanyMapper baseMapper;

    /**
     * Remote provider that both reads the existing clues for conflict checks and persists the
     * entity built by push.
     */
    @DubboReference
    private ICompanyProposedChangeProviderService companyProposedChangeProviderService;

    /**
     * Remote area service pinned to version 1.0.0; it resolves area ids into the level, city id
     * and area id used by the area-change checks.
     */
    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;

    /**
     * 推送变更数据
     */
    @Override
    public boolean push(BxCompanyChangePushParam param) {
        // Every input is read once here. Fields the chosen stop type does not need are still
        // copied onto the entity as given, so for example a NORMAL push still stores any
        // stopAreaId it carries.
        Boolean historicalData = param.getHistoricalData();
        String sourceId = param.getSourceId();
        Long cid = param.getCid();
        String contactName = param.getContactName();
        String contactTel = param.getContactTel();
        Integer stopType = param.getStopType();
        Integer reasonType = param.getReasonType();
        String fileIds = param.getFileIds();
        Long stopAreaId = param.getStopAreaId();
        String repeatCid = param.getRepeatCid();

        // Only the five known stop types pass. A null stopType fails every equals test and is
        // rejected here, before any lookup, so later branches can assume one of the five.
        if (!StopTypeEnums.CLOSE.getCode().equals(stopType)
                && !StopTypeEnums.CHANGECROSS.getCode().equals(stopType)
                && !StopTypeEnums.CHANGEWITHIN.getCode().equals(stopType)
                && !StopTypeEnums.CHANGEDISTRICTWITHIN.getCode().equals(stopType)
                && !StopTypeEnums.NORMAL.getCode().equals(stopType)
        ) {
            throw new ServiceException("stopType参数非法");
        }

        // The company must exist locally. Later steps read its area id and business state to
        // decide auto-confirmation and to fill the before-change fields.
        BxCompanyVo company = baseMapper.getOne(cid);
        if (Objects.isNull(company)) {
            throw new ServiceException("该企业不存在于浙里卫企");
        }

        // One timestamp is shared by the create, update and confirm times, so all times written by
        // one push match exactly.
        LocalDateTime now = LocalDateTime.now();
        CompanyProposedChange entity;
        // The conflict query is scoped to this data source and this cid, so clues from other
        // sources or other companies never block a push.
        CompanyProposedChangeClueLastParam clueLastParam = new CompanyProposedChangeClueLastParam();
        clueLastParam.setStopDataSource(StopDataSourceEnums.WSJDXG.getCode());
        clueLastParam.setCid(cid);
        // The stop type selects a competing group. A NORMAL push looks up CLOSE and NORMAL clues
        // only, and a CHANGEWITHIN push looks up the three area-change types only.
        if (StopTypeEnums.CLOSE.getCode().equals(stopType)
                || StopTypeEnums.NORMAL.getCode().equals(stopType)) {
            clueLastParam.setStopTypeList(
                    Arrays.asList(
                            StopTypeEnums.CLOSE.getCode(),
                            StopTypeEnums.NORMAL.getCode()
                    )
            );
        } else {
            clueLastParam.setStopTypeList(
                    Arrays.asList(
                            StopTypeEnums.CHANGECROSS.getCode(),
                            StopTypeEnums.CHANGEWITHIN.getCode(),
                            StopTypeEnums.CHANGEDISTRICTWITHIN.getCode()
                    )
            );
        }
        List<CompanyProposedChange> clueList = companyProposedChangeProviderService.getClueList(clueLastParam);
        // Only clues still pending confirmation or in process count as conflicts. Once the earlier
        // clue reaches any other status, the company can receive a new clue of that group.
        clueList = clueList
                .stream()
                .filter(i -> StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(i.getStatus())
                        || StopStatusEnums.PROCESS.getCode().equals(i.getStatus()))
                .collect(Collectors.toList());

        // An empty list after filtering means there is no conflict, so the final else builds a new
        // clue without further checks.
        if(CollUtil.isNotEmpty(clueList)) {
            // Open clues are keyed by sourceId. If two share a sourceId, the merge function keeps
            // the later one: [A(s1), B(s1)] maps s1 to B.
            Map<String, CompanyProposedChange> clueMap = clueList
                    .stream()
                    .collect(
                            Collectors.toMap(
                                    CompanyProposedChange::getSourceId,
                                    companyProposedChange -> companyProposedChange,
                                    (v1, v2) -> v2
                            )
                    );
            // 存在相同类型的线索
            entity = clueMap.get(sourceId); // 按sourceId查找
            // A hit means the caller is re-pushing a clue it sent before. That clue may be edited
            // only while it is still pending confirmation.
            if (Objects.nonNull(entity)) {
                if (Objects.equals(entity.getSourceId(), sourceId)) {
                    // 已存在库中，但是库中状态为待确认，则可修改
                    if (!StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(entity.getStatus())) {
                        // The exception carries the blocking clue's sourceId as an extra argument,
                        // so the caller can tell which existing clue prevents the edit.
                        throw new ServiceException(
                                ResponseStateEnum.fail.getValue(),
                                String.format(
                                        "该企业已存在相同类型的信息变更线索，但无法修改，当前已存在的sourceId为 %s，线索状态是 %s",
                                        entity.getSourceId(),
                                        StopStatusEnums.getName(entity.getStatus())
                                ),
                                entity.getSourceId()
                        );
                    }

                    // The stored clue is updated in place and keeps its status, validity flag,
                    // creator and create time. Its confirm time is cleared, so only the
                    // auto-confirm rules below can set it again for this push.
                    entity.setStopType(stopType);
                    entity.setStopAreaId(stopAreaId);
                    entity.setReasonType(reasonType);
                    entity.setFileIds(fileIds);
                    entity.setRepeatCid(repeatCid);
                    entity.setConfirmTime(null);
                    entity.setContactName(contactName);
                    entity.setContactTel(contactTel);
                    entity.setUpdateBy(-1L);
                    entity.setUpdateDate(now);
                    // historicalData is overwritten, so the stored flag always reflects the
                    // validation mode of the latest push rather than the first one.
                    entity.setHistoricalData(historicalData);
                } else {
                    // 当前推送的修改类型是注销或正常 或者 实际的区域不同，可进行新增
                    if (StopTypeEnums.CLOSE.getCode().equals(stopType)
                            || StopTypeEnums.NORMAL.getCode().equals(stopType)) {
                        // 已存在库中，但是库中状态为待确认，则可新增
                        if (StopStatusEnums.PENDING_CONFIRMATION.getCode().equals(entity.getStatus())) {
                            entity = new CompanyProposedChange();
                            entity.setStopDataSource(StopDataSourceEnums.WSJDXG.getCode());
                            entity.setSourceId(sourceId);
                            entity.setCid(cid);
                            entity.setStopType(stopType);
                            entity.setStopAreaId(stopAreaId);
                            entity.setReasonType(reasonType);
                            entity.setFileIds(fileIds);
                            entity.setRepeatCid(repeatCid);
                            entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
                            entity.setConfirmTime(null);
                            entity.setContactName(contactName);
                            entity.setContactTel(contactTel);
                            entity.setCreateBy(-1L);
                            entity.setCreateDate(now);
                            entity.setUpdateBy(-1L);
                            entity.setUpdateDate(now);
                            entity.setIsValid(true);
                            entity.setHistoricalData(historicalData);
                        } else {
                            throw new ServiceException(
                                    ResponseStateEnum.fail.getValue(),
                                    String.format(
                                            "该企业已存在相同类型的信息变更线索，当前已存在的sourceId为 %s，线索状态是 %s，无法新增",
                                            entity.getSourceId(),
                                            StopStatusEnums.getName(entity.getStatus())
                                    ),
                                    entity.getSourceId()
                            );
                        }
                    } else {
                        // 变更区域相同，则无法新增
                        if (Objects.equals(stopAreaId, entity.getStopAreaId())) {
                            throw new ServiceException(
                                    ResponseStateEnum.fail.getValue(),
                                    String.format(
                                            "该企业已存在相同类型的信息变更线索，当前已存在的sourceId为 %s，线索状态是 %s，变更地址相同，无法新增",
                                            entity.getSourceId(),
                                            StopStatusEnums.getName(entity.getStatus())
                                    ),
                                    entity.getSourceId()
                            );
                        }
                        // 可进行新增
                        entity = new CompanyProposedChange();
                        entity.setStopDataSource(StopDataSourceEnums.WSJDXG.getCode());
                        entity.setSourceId(sourceId);
                        entity.setCid(cid);
                        entity.setStopType(stopType);
                        entity.setStopAreaId(stopAreaId);
                        entity.setReasonType(reasonType);
                        entity.setFileIds(fileIds);
                        entity.setRepeatCid(repeatCid);
                        entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
                        entity.setConfirmTime(null);
                        entity.setContactName(contactName);
                        entity.setContactTel(contactTel);
                        entity.setCreateBy(-1L);
                        entity.setCreateDate(now);
                        entity.setUpdateBy(-1L);
                        entity.setUpdateDate(now);
                        entity.setIsValid(true);
                        entity.setHistoricalData(historicalData);
                    }
                }
            } else {
                // 同sourceId不存在库中，则进行如下判断
                if (StopTypeEnums.CLOSE.getCode().equals(stopType)
                        || StopTypeEnums.NORMAL.getCode().equals(stopType)) {
                    // For a close or normal push with a new sourceId, only an open clue of the
                    // exact same type blocks it. An open CLOSE clue does not block a NORMAL push,
                    // and an open NORMAL clue does not block a CLOSE push.
                    for (CompanyProposedChange changeLast : clueList) {
                        // 库中已存在相同变更类型的线索，则无法新增
                        if (stopType.equals(changeLast.getStopType())) {
                            throw new ServiceException(
                                    ResponseStateEnum.fail.getValue(),
                                    "该企业已存在相同类型的信息变更线索，无法新增"
                            );
                        }
                    }
                } else {
                    // For an area change with a new sourceId, any open area-change clue with the
                    // same target area blocks it, whichever of the three types it is. An open
                    // CHANGEWITHIN to area 5 blocks a CHANGECROSS to 5 but not to 6; two null
                    // targets also count as equal.
                    for (CompanyProposedChange changeLast : clueList) {
                        Integer changeLastStopType = changeLast.getStopType();
                        // 库中已存在变更区域相同的转区域类线索，则无法新增
                        if (StopTypeEnums.CHANGECROSS.getCode().equals(changeLastStopType)
                                || StopTypeEnums.CHANGEWITHIN.getCode().equals(changeLastStopType)
                                || StopTypeEnums.CHANGEDISTRICTWITHIN.getCode().equals(changeLastStopType)) {
                            if (Objects.equals(stopAreaId, changeLast.getStopAreaId())) {
                                throw new ServiceException(
                                        ResponseStateEnum.fail.getValue(),
                                        "该企业已存在相同类型的信息变更线索，变更地址相同，无法新增"
                                );
                            }
                        }
                    }
                }
                // 可进行新增
                entity = new CompanyProposedChange();
                // A new clue starts pending, valid and without a confirm time. The type checks
                // below can promote it to confirmed before it is saved.
                entity.setStopDataSource(StopDataSourceEnums.WSJDXG.getCode());
                entity.setSourceId(sourceId);
                entity.setCid(cid);
                entity.setStopType(stopType);
                entity.setStopAreaId(stopAreaId);
                entity.setReasonType(reasonType);
                entity.setFileIds(fileIds);
                entity.setRepeatCid(repeatCid);
                entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
                entity.setConfirmTime(null);
                entity.setContactName(contactName);
                entity.setContactTel(contactTel);
                entity.setCreateBy(-1L);
                entity.setCreateDate(now);
                entity.setUpdateBy(-1L);
                entity.setUpdateDate(now);
                entity.setIsValid(true);
                entity.setHistoricalData(historicalData);
            }
        } else {
            // 无相同类型的线索，可进行新增
            entity = new CompanyProposedChange();
            // No open clue exists in the same group, so a fresh pending clue is built with the
            // same fields as the other new-clue path.
            entity.setStopDataSource(StopDataSourceEnums.WSJDXG.getCode());
            entity.setSourceId(sourceId);
            entity.setCid(cid);
            entity.setStopType(stopType);
            entity.setStopAreaId(stopAreaId);
            entity.setReasonType(reasonType);
            entity.setFileIds(fileIds);
            entity.setRepeatCid(repeatCid);
            entity.setStatus(StopStatusEnums.PENDING_CONFIRMATION.getCode());
            entity.setConfirmTime(null);
            entity.setContactName(contactName);
            entity.setContactTel(contactTel);
            entity.setCreateBy(-1L);
            entity.setCreateDate(now);
            entity.setUpdateBy(-1L);
            entity.setUpdateDate(now);
            entity.setIsValid(true);
            entity.setHistoricalData(historicalData);
        }

        // Validation comes after the conflict checks and the entity build, but nothing is saved
        // until every check passes. Historical pushes make evidence files optional for close and
        // cross-city changes and skip comparing the target with the company's current city or
        // district.
        if(Boolean.TRUE.equals(historicalData)) {
            if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
                // A close push must state a reason type, and it must be one of the four codes
                // checked next.
                if (Objects.isNull(reasonType)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，原因类型不能为空"
                    );
                }
                if (!StopTypeForReasonEnums.ONE.getCode().equals(reasonType)
                        && !StopTypeForReasonEnums.TWO.getCode().equals(reasonType)
                        && !StopTypeForReasonEnums.THREE.getCode().equals(reasonType)
                        && !StopTypeForReasonEnums.FOUR.getCode().equals(reasonType)) {
                    throw new ServiceException("reasonType参数非法");
                }
                // Reason TWO also needs at least one comma-separated id in repeatCid. The other
                // reasons do not check repeatCid, but it is still stored as given.
                if (StopTypeForReasonEnums.TWO.getCode().equals(reasonType)) {
                    if (StrUtil.isBlank(repeatCid)) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，重复企业cid不能为空"
                        );
                    }
                    List<String> repeatCidList = StrUtil.split(repeatCid, ",");
                    if (CollUtil.isEmpty(repeatCidList)) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，重复企业cid不能为空"
                        );
                    }
                }
                // Evidence files are optional here. When given, they are split on commas and at
                // most three entries are allowed, so "f1,f2,f3,f4" gives four entries and is
                // rejected.
                if (StrUtil.isNotBlank(fileIds)) {
                    List<String> fileIdList = StrUtil.split(fileIds, ",");
                    if (CollUtil.isEmpty(fileIdList)) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空"
                        );
                    }
                    if (fileIdList.size() > 3) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                        );
                    }
                }
                // The business states are compared with byteValue, so company.getBusinessState()
                // must not be null or this line throws a NullPointerException.
                if (CompanyBusinessState.CLOSE.getCode().byteValue() == company.getBusinessState().byteValue()) {
                    // 已是注销状态，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else if (StopTypeEnums.CHANGECROSS.getCode().equals(stopType)) {
                // Every area change needs a target area, because it is resolved next and compared
                // with the company's current area id.
                if (Objects.isNull(stopAreaId)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空"
                    );
                }
                if (StrUtil.isNotBlank(fileIds)) {
                    List<String> fileIdList = StrUtil.split(fileIds, ",");
                    if (CollUtil.isEmpty(fileIdList)) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空"
                        );
                    }
                    if (fileIdList.size() > 3) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                        );
                    }
                }
                // The target id is resolved through the area service, and an id the service cannot
                // find is rejected.
                SysAreaV3OneVo stopArea = sysAreaProvideService.getAreaByIdV3(stopAreaId);
                if (Objects.isNull(stopArea)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在"
                    );
                }
                // A target id of 0 skips the level test for cross-city changes. Any other target
                // must have level 3 or deeper, which the message calls district/county precision;
                // a level-2 target is refused.
                if (stopAreaId != 0L && stopArea.getLevel() < 3) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到区县级别"
                    );
                }
                if (stopAreaId.equals(company.getAreaId())) {
                    // 变更后区域一致，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else if (StopTypeEnums.CHANGEWITHIN.getCode().equals(stopType)) {
                if (Objects.isNull(stopAreaId)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空"
                    );
                }
                // For within-city changes, files are optional even outside historical mode, and
                // only the three-entry limit is enforced.
                if (StrUtil.isNotBlank(fileIds)) {
                    List<String> fileIdList = StrUtil.split(fileIds, ",");
                    if (CollUtil.isNotEmpty(fileIdList) && fileIdList.size() > 3) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                        );
                    }
                }
                SysAreaV3OneVo stopArea = sysAreaProvideService.getAreaByIdV3(stopAreaId);
                if (Objects.isNull(stopArea)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在"
                    );
                }
                // Here the level test has no exemption for id 0: the target must have level 3 or
                // deeper.
                if (stopArea.getLevel() < 3) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到区县级别"
                    );
                }
                if (stopAreaId.equals(company.getAreaId())) {
                    // 变更后区域一致，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else if (StopTypeEnums.CHANGEDISTRICTWITHIN.getCode().equals(stopType)) {
                if (Objects.isNull(stopAreaId)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空"
                    );
                }
                if (StrUtil.isNotBlank(fileIds)) {
                    List<String> fileIdList = StrUtil.split(fileIds, ",");
                    if (CollUtil.isNotEmpty(fileIdList) && fileIdList.size() > 3) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                        );
                    }
                }
                SysAreaV3OneVo stopArea = sysAreaProvideService.getAreaByIdV3(stopAreaId);
                if (Objects.isNull(stopArea)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在"
                    );
                }
                // District-internal changes need level 4 or deeper, which the message calls street
                // precision. This is finer than the level-3 rule of the other two area-change
                // types.
                if (stopArea.getLevel() < 4) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到街道级别"
                    );
                }
                if (stopAreaId.equals(company.getAreaId())) {
                    // 变更后区域一致，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else {
                // StopTypeEnums.NORMAL
                if (CompanyBusinessState.NORMAL.getCode().byteValue() == company.getBusinessState().byteValue()) {
                    // A NORMAL push for a company whose business state already equals the normal
                    // code is confirmed at once; otherwise it stays pending. NORMAL has no field
                    // checks.
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            }
            // 保存或修改信息
            try {
                // 记录变更前状态-区域
                entity.setBeforeAreaId(company.getAreaId());
                // 记录变更前状态-经营状态
                entity.setBeforeBusinessState(company.getBusinessState().intValue());
                // 记录变更后状态-经营状态
                if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
                    // Only close and normal pushes set a target business state. An area-change
                    // clue leaves the field unset when new and unchanged when it reuses a stored
                    // clue.
                    entity.setStopBusinessState(CompanyBusinessState.CLOSE.getCode());
                } else if (StopTypeEnums.NORMAL.getCode().equals(stopType)) {
                    entity.setStopBusinessState(CompanyBusinessState.NORMAL.getCode());
                }
                // Exceptions thrown inside this try block are logged, and push then returns false.
                // These include a failing getBusinessState().intValue() call and a failing remote
                // save. Validation failures above are thrown before this block and reach the
                // caller as ServiceException.
                companyProposedChangeProviderService.saveOrUpdate(entity);
            }catch (Exception e){
                log.error("卫生监督协管-（既往）上报用人单位信息变更情况失败：", e);
                // false is returned only for failures inside this block; every rejection earlier
                // in push is an exception.
                return false;
            }
        } else {

            // Non-historical pushes are stricter: close and cross-city changes require one to
            // three evidence files, and area changes are checked against the company's current
            // location.
            if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
                if (Objects.isNull(reasonType)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，原因类型不能为空"
                    );
                }
                if (!StopTypeForReasonEnums.ONE.getCode().equals(reasonType)
                        && !StopTypeForReasonEnums.TWO.getCode().equals(reasonType)
                        && !StopTypeForReasonEnums.THREE.getCode().equals(reasonType)
                        && !StopTypeForReasonEnums.FOUR.getCode().equals(reasonType)) {
                    throw new ServiceException("reasonType参数非法");
                }
                if (StopTypeForReasonEnums.TWO.getCode().equals(reasonType)) {
                    if (StrUtil.isBlank(repeatCid)) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，重复企业cid不能为空"
                        );
                    }
                    List<String> repeatCidList = StrUtil.split(repeatCid, ",");
                    if (CollUtil.isEmpty(repeatCidList)) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，重复企业cid不能为空"
                        );
                    }
                }
                // Evidence files are mandatory for a non-historical close. The string must be
                // non-blank and split into one to three comma-separated entries.
                if (StrUtil.isBlank(fileIds)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空"
                    );
                }
                List<String> fileIdList = StrUtil.split(fileIds, ",");
                if (CollUtil.isEmpty(fileIdList)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空"
                    );
                }
                if (fileIdList.size() > 3) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                    );
                }
                // A close push for a company already in the closed business state is confirmed at
                // once; otherwise it stays pending for review.
                if (CompanyBusinessState.CLOSE.getCode().byteValue() == company.getBusinessState().byteValue()) {
                    // 已是注销状态，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else if (StopTypeEnums.CHANGECROSS.getCode().equals(stopType)) {
                if (Objects.isNull(stopAreaId)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空"
                    );
                }
                // Cross-city changes also require one to three evidence files in non-historical
                // mode, unlike within-city and district-internal changes.
                if (StrUtil.isBlank(fileIds)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空"
                    );
                }
                List<String> fileIdList = StrUtil.split(fileIds, ",");
                if (CollUtil.isEmpty(fileIdList)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料不能为空"
                    );
                }
                if (fileIdList.size() > 3) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                    );
                }
                SysAreaV3OneVo stopArea = sysAreaProvideService.getAreaByIdV3(stopAreaId);
                if (Objects.isNull(stopArea)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在"
                    );
                }
                // Same level rule as the historical branch: a target id of 0 skips it, and any
                // other target needs level 3 or deeper.
                if (stopAreaId != 0L && stopArea.getLevel() < 3) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到区县级别"
                    );
                }
                // The company's current area is resolved so the two city ids can be compared. A
                // target in the same city as the current address is refused, except for target id
                // 0, which skips this check as well.
                SysAreaV3OneVo area = sysAreaProvideService.getAreaByIdV3(company.getAreaId());
                if (stopAreaId != 0L && Objects.equals(stopArea.getCityId(), area.getCityId())) {
                    throw new ServiceException("变更类型为" + StopTypeEnums.CHANGECROSS.getName() + "时，变更区域不能是原址的本市范围内");
                }
                if (stopAreaId.equals(company.getAreaId())) {
                    // 变更后区域一致，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else if (StopTypeEnums.CHANGEWITHIN.getCode().equals(stopType)) {
                if (Objects.isNull(stopAreaId)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空"
                    );
                }
                // Within-city and district-internal changes keep files optional; only the
                // three-entry limit applies.
                if (StrUtil.isNotBlank(fileIds)) {
                    List<String> fileIdList = StrUtil.split(fileIds, ",");
                    if (CollUtil.isNotEmpty(fileIdList) && fileIdList.size() > 3) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                        );
                    }
                }
                SysAreaV3OneVo stopArea = sysAreaProvideService.getAreaByIdV3(stopAreaId);
                if (Objects.isNull(stopArea)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在"
                    );
                }
                // The level rule has no id-0 exemption here, but the city comparison below does.
                if (stopArea.getLevel() < 3) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到区县级别"
                    );
                }
                // Within-city changes must stay in the company's current city. Target id 0 skips
                // the city comparison but still had to pass the level-3 test above.
                SysAreaV3OneVo area = sysAreaProvideService.getAreaByIdV3(company.getAreaId());
                if (stopAreaId != 0L && !Objects.equals(stopArea.getCityId(), area.getCityId())) {
                    throw new ServiceException("变更类型为" + StopTypeEnums.CHANGEWITHIN.getName() + "时，变更区域必须是原址的本市范围内");
                }
                if (stopAreaId.equals(company.getAreaId())) {
                    // 变更后区域一致，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else if (StopTypeEnums.CHANGEDISTRICTWITHIN.getCode().equals(stopType)) {
                if (Objects.isNull(stopAreaId)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不能为空"
                    );
                }
                if (StrUtil.isNotBlank(fileIds)) {
                    List<String> fileIdList = StrUtil.split(fileIds, ",");
                    if (CollUtil.isNotEmpty(fileIdList) && fileIdList.size() > 3) {
                        throw new ServiceException(
                                "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，佐证材料最多三份"
                        );
                    }
                }
                SysAreaV3OneVo stopArea = sysAreaProvideService.getAreaByIdV3(stopAreaId);
                if (Objects.isNull(stopArea)) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域不存在"
                    );
                }
                // District-internal targets must have level 4 or deeper, before the area ids of
                // the two areas are compared.
                if (stopArea.getLevel() < 4) {
                    throw new ServiceException(
                            "变更类型为" + StopTypeEnums.getNameByCode(stopType) + "时，变更区域需精确到街道级别"
                    );
                }
                // The areaId fields of the resolved target and current areas must match, which the
                // message describes as staying within the same district or county. No id-0
                // exemption applies here.
                SysAreaV3OneVo area = sysAreaProvideService.getAreaByIdV3(company.getAreaId());
                if (!Objects.equals(stopArea.getAreaId(), area.getAreaId())) {
                    throw new ServiceException("变更类型为" + StopTypeEnums.CHANGEDISTRICTWITHIN.getName() + "时，变更区域必须是原址的本区县范围内");
                }
                if (stopAreaId.equals(company.getAreaId())) {
                    // 变更后区域一致，无需审核，直接自动设置为已确认
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            } else {
                // StopTypeEnums.NORMAL
                if (CompanyBusinessState.NORMAL.getCode().byteValue() == company.getBusinessState().byteValue()) {
                    // NORMAL is confirmed at once only when the company's business state already
                    // equals the normal code, the same rule as in historical mode.
                    entity.setStatus(StopStatusEnums.CONFIRMED.getCode());
                    entity.setConfirmTime(now);
                }
            }
            // 保存或修改信息
            try {
                // 记录变更前状态-区域
                entity.setBeforeAreaId(company.getAreaId());
                // 记录变更前状态-经营状态
                entity.setBeforeBusinessState(company.getBusinessState().intValue());
                // 记录变更后状态-经营状态
                if (StopTypeEnums.CLOSE.getCode().equals(stopType)) {
                    entity.setStopBusinessState(CompanyBusinessState.CLOSE.getCode());
                } else if (StopTypeEnums.NORMAL.getCode().equals(stopType)) {
                    entity.setStopBusinessState(CompanyBusinessState.NORMAL.getCode());
                }
                // Same persistence step as the historical branch: saveOrUpdate receives either the
                // edited stored clue or a newly built one.
                companyProposedChangeProviderService.saveOrUpdate(entity);
            }catch (Exception e){
                log.error("卫生监督协管-上报用人单位信息变更情况失败：", e);
                // Only the log text differs from the historical branch, so log readers can tell
                // which mode failed.
                return false;
            }
        }
        // true means saveOrUpdate finished without an exception. Conflicts and invalid fields
        // never reach this line, because they are thrown as exceptions.
        return true;
    }

    /**
     * 获取线索状态
     */
    @Override
    public Integer getClueStatue(BxCompanyChangeQueryParam param) {
        // The lookup uses only this data source and the sourceId, not the company, so one sourceId
        // resolves to whichever clue the provider returns as last.
        CompanyProposedChangeClueLastParam clueLastParam = new CompanyProposedChangeClueLastParam();
        clueLastParam.setStopDataSource(StopDataSourceEnums.WSJDXG.getCode());
        clueLastParam.setSourceId(param.getSourceId());
        CompanyProposedChange entity = companyProposedChangeProviderService.getClueLast(clueLastParam);
        // An unknown sourceId is reported as an exception rather than as a null status, so callers
        // never receive null from this method.
        if (Objects.isNull(entity)) {
            throw new ServiceException("该线索不存在");
        }
        // The raw status code is returned unchanged, using the same StopStatusEnums codes that
        // push filters on and sets.
        return entity.getStatus();
    }


}
