/*
 * Five POST endpoints that each return one paged list from the remote reform service for the big
 * data center: companies, guides, patrols, reforms and patrol info. Every endpoint runs checkValid
 * on the request's optional date strings before the remote call and shares one try/catch shape.
 * Any exception becomes a fail response carrying its message, so a bad date and a remote error
 * reach the client the same way.
 */
package cn.belrilia.dy.dy.controller.api;

import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.modules.health.supervise.entity.reform.DyBigCenterParam;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompany;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyGuide;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyPatrol;
import cn.belrilia.modules.health.supervise.entity.reform.DyCompanyReform;
import cn.belrilia.modules.health.supervise.entity.reform.DyPatrolInfo;
import cn.belrilia.modules.health.supervise.service.reform.IReformService;

import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.github.pagehelper.PageInfo;

import java.text.ParseException;

import javax.smarthse.framework.exception.ServiceException;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.time.DateUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/bigDataCenter")
@RequiredArgsConstructor
@Validated
public class ApiBigDataCenterController extends ControllerSupport {

    /**
     * Non-final, so the Lombok constructor leaves it out; Dubbo injects the remote proxy, which is
     * shared by all five endpoints.
     */
    @DubboReference
    private IReformService reformService;

    @PostMapping("getDyCompanyList")
    public ResponseData<PageInfo<DyCompany>> getDyCompanyList(@Validated @RequestBody DyBigCenterParam param) {
        // The catch covers both the date check and the remote call; a ServiceException from
        // checkValid surfaces here as a fail response with its Chinese format message.
        try {
            checkValid(param);
            return ResponseData.success(reformService.getDyCompanyList(param));
        } catch (Exception e) {
            return ResponseData.fail(e.getMessage());
        }
    }

    @PostMapping("getDyCompanyGuideList")
    public ResponseData<PageInfo<DyCompanyGuide>> getDyCompanyGuideList(@Validated @RequestBody DyBigCenterParam param) {
        // Validates the dates, then queries, in the same order as getDyCompanyList, so no remote
        // call is made when a date is malformed.
        try {
            checkValid(param);
            return ResponseData.success(reformService.getDyCompanyGuideList(param));
        } catch (Exception e) {
            return ResponseData.fail(e.getMessage());
        }
    }

    @PostMapping("getDyCompanyPatrolList")
    public ResponseData<PageInfo<DyCompanyPatrol>> getDyCompanyPatrolList(@Validated @RequestBody DyBigCenterParam param) {
        // Same validate-then-query flow; the PageInfo from the service is returned unchanged as
        // the success payload.
        try {
            checkValid(param);
            return ResponseData.success(reformService.getDyCompanyPatrolList(param));
        } catch (Exception e) {
            return ResponseData.fail(e.getMessage());
        }
    }

    @PostMapping("getDyCompanyReformList")
    public ResponseData<PageInfo<DyCompanyReform>> getDyCompanyReformList(@Validated @RequestBody DyBigCenterParam param) {
        try {
            checkValid(param);
            return ResponseData.success(reformService.getDyCompanyReformList(param));
        } catch (Exception e) {
            return ResponseData.fail(e.getMessage());
        }
    }

    @PostMapping("getDyPatrolInfoList")
    public ResponseData<PageInfo<DyPatrolInfo>> getDyPatrolInfoList(@Validated @RequestBody DyBigCenterParam param) {
        try {
            checkValid(param);
            return ResponseData.success(reformService.getDyPatrolInfoList(param));
        } catch (Exception e) {
            return ResponseData.fail(e.getMessage());
        }
    }

    // Both dates are optional, but when given they must be in yyyy-MM-dd form
    public void checkValid(DyBigCenterParam param) {

        try {
            // isNotBlank skips null, empty and whitespace-only values, so an absent start date
            // never fails.
            if (StringUtils.isNotBlank(param.getStartDate())) {
                // The parsed value is thrown away; the strict parse only checks the format and that
                // the month and day exist, and the service still receives the original string.
                DateUtils.parseDateStrictly(param.getStartDate(), "yyyy-MM-dd");
            }
        } catch (ParseException e) {
            // Converting ParseException to ServiceException lets the endpoint's catch return this
            // message as the fail text; for example, a month of 13 fails the strict parse and
            // lands here.
            throw new ServiceException("开始时间格式错误，请使用yyyy-MM-dd");
        }

        try {
            // The end date is checked on its own, with no comparison against the start date.
            if (StringUtils.isNotBlank(param.getEndDate())) {
                DateUtils.parseDateStrictly(param.getEndDate(), "yyyy-MM-dd");
            }
        } catch (ParseException e) {
            throw new ServiceException("结束时间格式错误，请使用yyyy-MM-dd");
        }

    }

}
