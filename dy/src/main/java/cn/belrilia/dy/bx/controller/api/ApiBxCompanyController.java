/*
 * API endpoints that return pages of company base records and of companies that need inspection.
 * Both reject page sizes above 1000 before calling the service. The company list also resolves an
 * optional search area to its level through the remote area service, and fails when that area does
 * not exist. Each result is paired with the request's page and rows in a JqGridData.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.dy.bx.param.BxCompanyNeedInspectionQueryParam;
import cn.belrilia.dy.bx.param.BxCompanyQueryParam;
import cn.belrilia.dy.bx.service.IBxCompanyService;
import cn.belrilia.dy.bx.vo.BxCompanyBxNeedInspectionVo;
import cn.belrilia.dy.bx.vo.BxCompanyVo;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 企业基础信息 前端控制器
 * </p>
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/bx/api/company")
@Validated
public class ApiBxCompanyController extends ControllerSupport {
    private final IBxCompanyService bxCompanyService;

    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;

    /**
     * 获取数据集合
     */
    @PostMapping("getData")
    public ResponseData<JqGridData<BxCompanyVo>> getData(@Validated @RequestBody BxCompanyQueryParam param) {
        // 每页最多1000条记录
        if (param.getRows() > 1000) {
            // Only rows is checked: rows 1000 passes and rows 1001 is rejected.
            return ResponseData.fail("每页最多1000条记录");
        }

        if (Objects.nonNull(param.getSearchAreaId())) {
            SysAreaV3OneVo area = this.sysAreaProvideService.getAreaByIdV3(param.getSearchAreaId());
            if (Objects.isNull(area)) {
                return ResponseData.fail("该行政区划不存在");
            }
            // The level is written back into the param for the service query; it is overwritten
            // only when searchAreaId is present.
            param.setSearchAreaLevel(area.getLevel());
        }

        return ResponseData.success(new JqGridData<>(
                this.bxCompanyService.getData(param),
                new JqGridParam(param.getPage(), param.getRows())
        ));
    }

    /**
     * 查询企业需要检查的数据集合
     */
    @PostMapping("getNeedInspectionData")
    public ResponseData<JqGridData<BxCompanyBxNeedInspectionVo>> getNeedInspectionCompany(@Validated @RequestBody BxCompanyNeedInspectionQueryParam param) {
        // 每页最多1000条记录
        if (param.getRows() > 1000) {
            // The inspection query does no area resolution and gets the param as the client sent
            // it once validation passes.
            return ResponseData.fail("每页最多1000条记录");
        }

        return ResponseData.success(new JqGridData<>(
                this.bxCompanyService.getNeedInspectionCompany(param),
                new JqGridParam(param.getPage(), param.getRows()
                )));
    }
}
