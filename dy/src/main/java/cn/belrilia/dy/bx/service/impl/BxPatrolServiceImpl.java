/*
 * Pages patrol records and attaches file details to each row. After the paged query, file ids are
 * gathered from each row's comma-separated patrol file text and from its sign id, then resolved in
 * one remote call. Each row then gets its matching file records and sign URL. A second method
 * turns a yearly lookup into a Boolean.
 */
package cn.belrilia.dy.bx.service.impl;

import cn.belrilia.dy.bx.dao.BxPatrolMapper;
import cn.belrilia.dy.bx.param.BxPatrolQueryParam;
import cn.belrilia.dy.bx.param.BxPatrolStatusQueryParam;
import cn.belrilia.dy.bx.service.IBxPatrolService;
import cn.belrilia.dy.bx.vo.BxPatrolVo;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 保险安全评估信息 服务实现类
 * </p>
 *
 */
@Service
@RequiredArgsConstructor
@Transactional(readOnly = true)
public class BxPatrolServiceImpl implements IBxPatrolService {

    /**
     * This field is final, so the Lombok constructor fills it. The non-final Dubbo reference below
     * is injected by Dubbo instead.
     */
    private final BxPatrolMapper bxPatrolMapper;
    @DubboReference
    private ISysFileProvideService fileProvideService;

    @Override
    public PageInfo<BxPatrolVo> listFinishedPatrol(BxPatrolQueryParam param) {
        PageHelper.startPage(param.getPage(), param.getRows());
        List<BxPatrolVo> list = bxPatrolMapper.listFinishedPatrol(param);
        if (!CollectionUtils.isEmpty(list)) {
            // Turns the patrol file text into ids: "12, 7,abc,12" yields 12 and 7, because parts
            // are trimmed, non-digit parts are dropped and repeats are removed. A digit run too
            // long for a long makes Long.valueOf throw.
            List<Long> patrolFileIds = list.stream()
                    .map(BxPatrolVo::getPatrolFile)
                    .filter(Objects::nonNull)
                    .flatMap(patrolFile -> Arrays.stream(patrolFile.split(",")))
                    .map(String::trim)
                    .filter(s -> s.matches("\\d+"))
                    .map(Long::valueOf)
                    .distinct()
                    .toList();
            List<Long> unitManageSignIds = list.stream().map(BxPatrolVo::getUnitManageSign).filter(Objects::nonNull).distinct().toList();
            List<Long> fileIds = new ArrayList<>();
            fileIds.addAll(patrolFileIds);
            fileIds.addAll(unitManageSignIds);
            // Skips the remote call when no row references any file.
            if (!CollectionUtils.isEmpty(fileIds)) {
                List<SysFileModel> fileList = fileProvideService.getListByIds(fileIds);
                // Indexes the files by id, keeping the first one when two share an id.
                Map<Long, SysFileModel> fileMap = fileList.stream().collect(Collectors.toMap(SysFileModel::getId, item -> item, (v1, v2) -> v1));
                list.forEach(item -> {
                    if (item.getPatrolFile() != null) {
                        // Re-parses this row's own text to keep its order and repeats. For
                        // example, "12, 7,abc,12" maps to the files for 12, 7 and 12, and ids with
                        // no returned file are dropped.
                        List<String> patrolFileIdList = Arrays.asList(item.getPatrolFile().split(","));
                        item.setPatrolFileUrl(
                                patrolFileIdList.stream()
                                        .map(String::trim)
                                        .filter(s -> !s.isEmpty() && s.matches("\\d+"))
                                        .map(Long::valueOf)
                                        .map(fileMap::get)
                                        .filter(Objects::nonNull)
                                        .collect(Collectors.toList())
                        );
                    }
                    if (item.getUnitManageSign() != null) {
                        SysFileModel sysFileModel = fileMap.get(item.getUnitManageSign());
                        if (sysFileModel != null) {
                            item.setUnitManageSignUrl(sysFileModel.getFullOssurl());
                        }
                    }
                });
            }
        }

        // The items were changed in place, so this is still the mapper's paged list and PageInfo
        // keeps its totals.
        return new PageInfo<>(list);
    }

    @Override
    public Boolean getCompanyPatrolStatusByYear(BxPatrolStatusQueryParam param) {
        BxPatrolVo patrol = bxPatrolMapper.getCompanyFinishedPatrolByYear(param);
        // True only when the lookup returned a row.
        return patrol != null;
    }
}
