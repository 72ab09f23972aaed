package cn.belrilia.dy.dy.service.dy;

import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrAddParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrEditParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrListParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignInParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingQrSignOutParam;
import cn.belrilia.dy.dy.dto.offlineTraining.OfflineTrainingStaffListParam;
import cn.belrilia.dy.dy.entity.OfflineTrainingStaff;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingCertificateVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingQrListVo;
import cn.belrilia.dy.dy.vo.offlineTraining.OfflineTrainingStaffListVo;
import cn.belrilia.framework.mybatisPlus.service.IService;

import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Offline training staff records, QR codes for sign-in and sign-out, certificates and sign-in
 * serial numbers.
 */
public interface IOfflineTrainingStaffService extends IService<OfflineTrainingStaff> {

    PageInfo<OfflineTrainingStaffListVo> getPage(OfflineTrainingStaffListParam offlineTrainingStaffListParam);

    /**
     * 根据id删除考核信息
     * @param ids 考核ID
     * @param loginUserId 登录用户ID
     * @return Boolean
     */
    Boolean deleteOfflineTrainingStaff(List<Long> ids, Long loginUserId);

    /**
     * Paged QR code list; the method below takes the same filter but returns every match unpaged.
     */
    PageInfo<OfflineTrainingQrListVo> getOfflineTrainingQrPage(OfflineTrainingQrListParam offlineTrainingQrListParam);

    List<OfflineTrainingQrListVo> getOfflineTrainingQrList(OfflineTrainingQrListParam offlineTrainingQrListParam);

    /**
     * 新加线下培训二维码
     * @param offlineTrainingQrAddParam offlineTrainingQrAddParam
     * @return Boolean
     */
    Boolean saveOfflineTrainingQr(OfflineTrainingQrAddParam offlineTrainingQrAddParam);

    /**
     * 修改线下培训二维码
     * @param offlineTrainingQrEditParam offlineTrainingQrEditParam
     * @return Boolean
     */
    Boolean updateOfflineTrainingQr(OfflineTrainingQrEditParam offlineTrainingQrEditParam);

    /**
     * Records a staff sign-in from a QR scan; the Boolean reports whether it succeeded.
     */
    Boolean signIn(OfflineTrainingQrSignInParam param);

    /**
     * 签退
     * @param param 签退参数
     * @return Boolean
     */
    Boolean signOut(OfflineTrainingQrSignOutParam param);

    /**
     * 通用签退
     * @param param          param
     * @param needSignOutList needSignOutList
     * @param year           签退年份
     */
    void signOutSubTask(OfflineTrainingQrSignOutParam param, List<OfflineTrainingStaff> needSignOutList, Integer year);

    /**
     * Builds general certificate views for the given staff record ids, one entry per found record.
     */
    List<OfflineTrainingCertificateVo> getGeneralCertificateVoList(List<Long> ids);

    /**
     * 获取签到记录最大序号
     *
     * @param areaId             区域id
     * @param year               签退年份
     * @param trainPersonnelType 培训人员类型
     * @return 序号
     */
    int getMaxSerialNo(Long areaId, Integer year, Long trainPersonnelType);

    /**
     * 根据主键修改文件id
     * @param id 主键
     * @param fileId 文件id
     */
    void updateFileIdById(Long id, Long fileId);
}
