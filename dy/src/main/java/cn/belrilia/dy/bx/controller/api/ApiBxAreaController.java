/*
 * REST endpoint that returns a page of administrative area data to API clients. When the query
 * names a search area, that area's level is looked up remotely and written into the parameter
 * before the service query runs. An unknown area id fails the request before any query is made.
 * The service result is wrapped with the requested page and rows in a JqGridData.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.dy.bx.param.BxAreaQueryParam;
import cn.belrilia.dy.bx.service.IBxAreaService;
import cn.belrilia.dy.bx.vo.BxAreaVo;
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
 * 行政区划 前端控制器
 * </p>
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/bx/api/area")
@Validated
public class ApiBxAreaController extends ControllerSupport {
    private final IBxAreaService bxAreaService;

    @DubboReference(version = "1.0.0")
    private ISysAreaProvideService sysAreaProvideService;

    /**
     * 获取数据集合
     */
    @PostMapping("getData")
    public ResponseData<JqGridData<BxAreaVo>> getData(@Validated @RequestBody BxAreaQueryParam param) {
        // The search level is set here only when searchAreaId is present; otherwise whatever level
        // the client sent reaches the service unchanged.
        if (Objects.nonNull(param.getSearchAreaId())) {
            SysAreaV3OneVo area = this.sysAreaProvideService.getAreaByIdV3(param.getSearchAreaId());
            if (Objects.isNull(area)) {
                return ResponseData.fail("该行政区划不存在");
            }
            param.setSearchAreaLevel(area.getLevel());
        }

        // This endpoint has no page-size cap; rows is passed through as sent.
        return ResponseData.success(new JqGridData<>(
                this.bxAreaService.getData(param),
                new JqGridParam(param.getPage(), param.getRows())
        ));
    }
}
