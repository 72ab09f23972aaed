/*
 * Returns risk status records for a list of data source ids, fetched from the remote reform
 * service. The request list is forwarded as is and the result is wrapped as a success.
 */
package cn.belrilia.dy.dy.controller.api;

import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.health.pojo.CompanyRiskStatus;
import cn.belrilia.modules.health.supervise.service.reform.IReformService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/risk")
@RequiredArgsConstructor
@Validated
public class ApiRiskController extends ControllerSupport {

    /**
     * Dubbo remote proxy, injected on the field, not through the Lombok constructor.
     */
    @DubboReference
    private IReformService reformService;

    @PostMapping("pull")
    public ResponseData<List<CompanyRiskStatus>> pull(@Validated @RequestBody List<String> dataSourceIdList) {
        // There is no try/catch here, unlike the big data center endpoints, so a failure in the
        // remote call propagates out of this method instead of becoming a fail response.
        return ResponseData.success(reformService.getCompanyRiskStatus(dataSourceIdList));
    }

}
