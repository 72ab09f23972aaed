/*
 * Serves a POST endpoint that returns one page of company risk-status rows for the posted query.
 * The body is validated first, and then the page size is checked. After that the service's page
 * result is wrapped, together with the requested page number and size, into the grid payload.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.framework.jqgrid.JqGridParam;
import cn.belrilia.dy.bx.param.BxCompanyRiskStatusQueryParam;
import cn.belrilia.dy.bx.service.IBxCompanyService;
import cn.belrilia.dy.bx.vo.BxCompanyRiskStatusVo;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/bx/api/risk")
@RequiredArgsConstructor
@Validated
public class ApiBxRiskController extends ControllerSupport {
    private final IBxCompanyService bxCompanyService;

    @PostMapping("pull")
    public ResponseData<JqGridData<BxCompanyRiskStatusVo>> pull(@Validated @RequestBody BxCompanyRiskStatusQueryParam param) {
        // Exactly 1000 rows per page is still accepted. A request for 1001 or more gets a failure
        // response, and the service is never called.
        if (param.getRows() > 1000) {
            return ResponseData.fail("每页最多1000条记录");
        } else {
            return ResponseData.success(new JqGridData<>(bxCompanyService.getCompanyRiskStatus(param), new JqGridParam(param.getPage(), param.getRows())));
        }
    }
}
