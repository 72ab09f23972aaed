/*
 * API endpoints for patrol data: a paged list of finished patrols, and a yes-or-no patrol status
 * for one company in a given year. The list endpoint caps rows at 1000 and defaults a missing year
 * to the current year. It also resolves an optional search area to its level before calling the
 * patrol service, failing when that area does not exist.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.dy.bx.param.BxPatrolQueryParam;
import cn.belrilia.dy.bx.param.BxPatrolStatusQueryParam;
import cn.belrilia.dy.bx.service.IBxPatrolService;
import cn.belrilia.dy.bx.vo.BxPatrolVo;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.platform.model.v3.sysArea.SysAreaV3OneVo;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import java.time.LocalDate;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequiredArgsConstructor
@RestController
@RequestMapping("/bx/api/patrol")
@Validated
public class ApiBxPatrolDataController extends ControllerSupport {

    private final IBxPatrolService bxPatrolService;

    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;


    /**
     * 查询已完成的巡查信息
     */
    @ApiOperationSupport(order = 1)
    @PostMapping("/listFinishedPatrol")
    public ResponseData<JqGridData<BxPatrolVo>> listFinishedPatrol(@Validated @RequestBody BxPatrolQueryParam param) {
        // 每页最多1000条记录
        if (param.getRows() > 1000) {
            return ResponseData.fail("每页最多1000条记录");
        }
        // LocalDate.now() uses the server's clock and default time zone, so near New Year the
        // default year follows the server's zone.
        if (param.getYear() == null) {
            param.setYear(LocalDate.now().getYear());
        }
        if (Objects.nonNull(param.getSearchAreaId())) {
            SysAreaV3OneVo area = this.sysAreaProvideService.getAreaByIdV3(param.getSearchAreaId());
            if (Objects.isNull(area)) {
                return ResponseData.fail("该行政区划不存在");
            }
            // The area's level is written into the param so the patrol query can use it; a
            // client-sent level is kept when no searchAreaId is given.
            param.setSearchAreaLevel(area.getLevel());
        }
        // The list is wrapped with the requested page and rows in a JqGridData.
        return ResponseData.success(new JqGridData<>(bxPatrolService.listFinishedPatrol(param),
                new JqGridParam(param.getPage(), param.getRows())));
    }


    /**
     * 查询企业某年的巡查状态
     */
    @ApiOperationSupport(order = 2)
    @PostMapping("/getCompanyPatrolStatusByYear")
    public ResponseData<Boolean> getCompanyPatrolStatusByYear(@Validated @RequestBody BxPatrolStatusQueryParam param) {
        // The param goes straight to the service; the year default and area resolution apply only
        // to the list endpoint.
        return ResponseData.success(bxPatrolService.getCompanyPatrolStatusByYear(param));
    }


}
