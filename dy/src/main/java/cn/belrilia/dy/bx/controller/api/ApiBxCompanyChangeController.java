/*
 * Two POST endpoints over the company change-record service. push forwards a change and turns the
 * boolean result into a success or failure message. getClueStatue returns the integer status the
 * service computes for the query. Both request bodies are validated before the service is called.
 */
package cn.belrilia.dy.bx.controller.api;

import cn.belrilia.dy.bx.param.BxCompanyChangePushParam;
import cn.belrilia.dy.bx.param.BxCompanyChangeQueryParam;
import cn.belrilia.dy.bx.service.IBxCompanyChangeService;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 企业基础信息-迭代记录表 前端控制器
 * </p>
 */
@RequiredArgsConstructor
@RestController
@RequestMapping("/bx/api/companyChange")
@Validated
public class ApiBxCompanyChangeController extends ControllerSupport {

    private final IBxCompanyChangeService bxCompanyChangeService;

    @PostMapping("push")
    public ResponseData<String> push(@Validated @RequestBody BxCompanyChangePushParam param) {
        // A false result from push becomes a failure response with a fixed message; exceptions are
        // not caught here.
        return this.bxCompanyChangeService.push(param) ? ResponseData.success("推送成功") : ResponseData.fail("推送失败");
    }

    @PostMapping("getClueStatue")
    public ResponseData<Integer> getClueStatue(@Validated @RequestBody BxCompanyChangeQueryParam param) {
        return ResponseData.success(
                this.bxCompanyChangeService.getClueStatue(param)
        );
    }
}
