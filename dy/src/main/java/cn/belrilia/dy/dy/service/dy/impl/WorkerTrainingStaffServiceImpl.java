/*
 * Manages training staff: it finds or creates a person by name, ID card and phone, returns a paged
 * list with one linked training record per person, and returns a single-person view. Gender and
 * age are not read from storage; they are worked out from the ID card number with Hutool
 * IdcardUtil. The default transaction is read-only, and saveOne opens a writable one.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.IdcardUtil;
import cn.belrilia.dy.dy.dao.dy.WorkerTrainingStaffMapper;
import cn.belrilia.dy.dy.dto.workerTraining.WorkerTrainingStaffListParam;
import cn.belrilia.dy.dy.entity.WorkerTrainingStaff;
import cn.belrilia.dy.dy.service.dy.IWorkerTrainingStaffService;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffListVo;
import cn.belrilia.dy.dy.vo.workerTraining.WorkerTrainingStaffOneVo;
import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 人员培训_人员 服务实现类
 * </p>
 *
 */
@Service
@Transactional(readOnly = true)
public class WorkerTrainingStaffServiceImpl extends ServiceImpl<WorkerTrainingStaffMapper, WorkerTrainingStaff> implements IWorkerTrainingStaffService {

    @Override
    @Transactional
    public WorkerTrainingStaff saveOne(WorkerTrainingStaff workerTrainingStaff) {
        // All three fields must match a valid row, so the same ID card with a different phone
        // creates a new person. MyBatis-Plus selectOne throws if more than one valid row matches.
        WorkerTrainingStaff entity = baseMapper.selectOne(Wrappers.lambdaQuery(WorkerTrainingStaff.class)
                .eq(WorkerTrainingStaff::getName, workerTrainingStaff.getName())
                .eq(WorkerTrainingStaff::getIdCard, workerTrainingStaff.getIdCard())
                .eq(WorkerTrainingStaff::getTel, workerTrainingStaff.getTel())
                .eq(WorkerTrainingStaff::getIsValid, Boolean.TRUE));
        if (Objects.nonNull(entity)) {
            return entity;
        } else {
            // The id is set from IdWorker before saving, so the returned object carries it. If
            // save reports false, the method returns null.
            workerTrainingStaff.setId(IdWorker.getId());
            if (this.save(workerTrainingStaff)) {
                return workerTrainingStaff;
            } else {
                return null;
            }
        }
    }

    @Override
    public PageInfo<WorkerTrainingStaffListVo> getWorkerTrainingStaffPage(WorkerTrainingStaffListParam param) {
        // keywordEn gets the same value as keyword before the mapper reads param.
        param.setKeywordEn(param.getKeyword());
        // 分页查询
        PageHelper.startPage(param.getPage(), param.getRows());
        // This is the query paged by the startPage call just above.
        List<WorkerTrainingStaffListVo> list = baseMapper.getWorkerTrainingStaffList(param);
        // 有数据才进行包装
        if (CollUtil.isNotEmpty(list)) {
            // Ids come from the current page only, so the sub-query covers just those people.
            Set<Long> trainingStaffIdList = list.stream().map(WorkerTrainingStaffListVo::getTrainStaffId).collect(Collectors.toSet());
            List<WorkerTrainingStaffListVo> subList = baseMapper.getWorkerTrainingStaffSubList(trainingStaffIdList);
            if (CollUtil.isNotEmpty(subList)) {
                // If several sub rows share a staff id, the first one is kept, and which row comes
                // first depends on the mapper's ordering.
                Map<Long, WorkerTrainingStaffListVo> map = subList.stream().collect(Collectors.toMap(WorkerTrainingStaffListVo::getTrainStaffId, entry -> entry, (v1, v2) -> v1));
                for (WorkerTrainingStaffListVo dto : list) {
                    // Rows with no sub row keep the values the main query returned.
                    if (map.containsKey(dto.getTrainStaffId())) {
                        WorkerTrainingStaffListVo vo = map.get(dto.getTrainStaffId());
                        dto.setTrainBeginDate(vo.getTrainBeginDate());
                        dto.setTrainProjId(vo.getTrainProjId());
                        dto.setCid(vo.getCid());
                        dto.setCompanyName(vo.getCompanyName());
                    }
                }
            }

            // 根据身份证号填充性别和年龄
            list.stream().peek(i -> {
                // The collected list is thrown away. collect only drives peek, which changes each
                // VO in place. Age is worked out as of the current date.
                i.setGender(IdcardUtil.getGenderByIdCard(i.getIdCard()));
                i.setAge(IdcardUtil.getAgeByIdCard(i.getIdCard()));
            }).collect(Collectors.toList());
        }

        // PageInfo is built from the list PageHelper returned, which keeps the page total even
        // though the rows were changed.
        return new PageInfo<>(list);
    }

    @Override
    public WorkerTrainingStaffOneVo getWorkerTrainingStaffOne(Long id) {
        WorkerTrainingStaffOneVo rst = new WorkerTrainingStaffOneVo();
        // An unknown id gives an empty VO, not null.
        WorkerTrainingStaff workerTrainingStaff = baseMapper.selectById(id);
        if (Objects.nonNull(workerTrainingStaff)) {
            rst.setName(workerTrainingStaff.getName());
            rst.setIdCard(workerTrainingStaff.getIdCard());
            rst.setTel(workerTrainingStaff.getTel());
            rst.setGender(IdcardUtil.getGenderByIdCard(workerTrainingStaff.getIdCard()));
            rst.setAge(IdcardUtil.getAgeByIdCard(workerTrainingStaff.getIdCard()));
        }
        return rst;
    }

}
