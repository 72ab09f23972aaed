// Datacentre API type: the remote service of supervised companies.
package cn.belrilia.modules.datacentre.provider;

import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseModel;
import cn.belrilia.modules.datacentre.model.supervise.CompanySuperviseSearchModel;

import com.github.pagehelper.PageInfo;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;

/**
 * 企业监管服务。
 */
public interface ICompanyProvideBySuperviseService {

    /**
     * 按东阳数据源id 查企业（不含已删除）。
     */
    List<CompanySuperviseModel> getOnlyCompanyByDataSourceDyIdExcludeDelete(List<String> dataSourceDyIdList);

    /**
     * 按名称查企业及其监管、东阳数据源信息（不含已删除）。
     */
    List<CompanySuperviseModel> getCompanyAndCompanySuperviseAndCompanyDyByNameExcludeDelete(List<String> nameList);

    /**
     * 按统一社会信用代码查企业及其监管信息（不含已删除）。
     */
    List<CompanySuperviseModel> getCompanyAndCompanySuperviseByUnitCodeExcludeDelete(List<String> unifiedSocialCcList);

    /**
     * 是否已有该名称的企业。
     *
     * @param excludeId     不计入的企业id，可为 null
     * @param excludeDelete true 时不计已删除的企业
     */
    boolean isHaveThisName(String name, Long excludeId, boolean excludeDelete);

    /**
     * 新增一家企业及其监管信息；id 已存在时抛出 DuplicateKeyException。
     */
    boolean saveCompanyAndCompanySuperviseByOne(CompanySuperviseModel model, Long loginUserId)
            throws DuplicateKeyException;

    /**
     * 按 id 修改企业及其监管信息，只写非空字段。
     */
    boolean updateCompanyByIdList(List<CompanySuperviseModel> list, Long loginUserId);

    /**
     * 撤销导入：删除这些 id 的企业及其东阳数据源记录。
     */
    boolean rollbackImportCompanyAndCompanySuperviseData(List<Long> idList);

    /**
     * 按系统部署来源的区划列出可选企业（不含已删除），分页。
     *
     * @param count 是否统计总数
     */
    PageInfo<CompanySuperviseModel> getAllOptionalEnterprisesBySystemDeploymentSourceEnum(
            CompanySuperviseSearchModel search, int pageNum, int pageSize, boolean count);
}
