package cn.belrilia.dy.dy.dao.dy;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrListParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingStaffListParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingStaff;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCertificateVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingQrListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingStaffListVo;
import cn.belrilia.framework.mybatisPlus.dao.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 线下安全教育 Mapper
 */
public interface OfflineTrainingStaffMapper extends BaseMapper<OfflineTrainingStaff> {

    /**
     * 线下培训-人员列表-翻页列表
     *
     * @param param 查询参数
     * @return List<OfflineTrainingStaffListVo>
     */
    List<OfflineTrainingStaffListVo> getList(OfflineTrainingStaffListParam param);

    /**
     * 查询二维码列表
     *  @param param 查询参数
     *
     * @return List<OfflineTrainingQrListVo>
     */
    List<OfflineTrainingQrListVo> getOfflineTrainingQrList(OfflineTrainingQrListParam param);

    /**
     * 根据线下培训人员ID集合获取证书信息
     *
     * @param offlineTrainingStaffIdList 线下培训人员ID集合
     * @return List<OfflineTrainingCertificateVo>
     */
    List<OfflineTrainingCertificateVo> getGeneralCertificateVoList(@Param("offlineTrainingStaffIdList") List<Long> offlineTrainingStaffIdList);

    /**
     * 获取指定条件下的最大流水号
     * 
     * @param areaId 行政区域ID
     * @param year 年份
     * @param trainPersonnelType 人员类型
     * @return 当前最大流水号
     */
    int getMaxSerialNo(@Param("areaId") Long areaId,
                      @Param("year") Integer year,
                      @Param("trainPersonnelType") Long trainPersonnelType);
}
