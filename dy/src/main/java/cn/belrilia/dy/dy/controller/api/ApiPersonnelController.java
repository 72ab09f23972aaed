/*
 * Receives a batch of personnel records from an outside system and passes the whole list to the
 * organization user service in one call. The service's boolean result selects the response.
 */
package cn.belrilia.dy.dy.controller.api;

import cn.belrilia.dy.dy.dto.api.PersonnelDto;
import cn.belrilia.dy.dy.service.dy.IDyOrganizationUserService;
import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/personnel")
@RequiredArgsConstructor
@Validated
public class ApiPersonnelController extends ControllerSupport {

    /**
     * Final, so the Lombok constructor injects it.
     */
    private final IDyOrganizationUserService organizationUserService;

    @PostMapping("pushAndRenewMultiple")
    public ResponseData<String> pushAndRenewMultiple(@Validated @RequestBody List<PersonnelDto> param) {
        // true gives an empty success and false a fail with no message; exceptions from the
        // service are not caught here.
        return organizationUserService.pushAndRenewMultiple(param) ? ResponseData.success() : ResponseData.fail();
    }

}
