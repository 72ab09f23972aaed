/*
 * Accepts a company record pushed by an outside system and hands it to CompanyManager. The
 * manager's boolean result becomes a success or fail response state.
 */
package cn.belrilia.dy.dy.controller.api;

import cn.belrilia.dy.dy.dto.api.CompanyAddDto;
import cn.belrilia.dy.dy.manager.api.CompanyManager;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import cn.belrilia.framework.web.core.ControllerSupport;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/company")
@RequiredArgsConstructor
@Validated
public class ApiCompanyController extends ControllerSupport {

    /**
     * Final, so the Lombok constructor injects it.
     */
    private final CompanyManager dockCompanyManager;

    @PostMapping("push")
    public ResponseData<ResponseStateEnum> push(@Validated @RequestBody CompanyAddDto param) {
        // true selects ResponseStateEnum.success and false selects fail, with no message added
        // here; exceptions from push are not caught in this method.
        return new ResponseData<>(dockCompanyManager.push(param) ? ResponseStateEnum.success : ResponseStateEnum.fail);
    }

}
