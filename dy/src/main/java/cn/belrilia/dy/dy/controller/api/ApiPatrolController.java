/*
 * Forwards a patrol record pushed by an outside system to the remote patrol sync provider. The
 * provider returns a single Long, and the method turns it into a success or a specific failure
 * message.
 */
package cn.belrilia.dy.dy.controller.api;

import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.web.core.ControllerSupport;
import cn.belrilia.township.syn.param.DyPatrolAddParam;
import cn.belrilia.township.syn.provider.ISynPatrolServiceProvider;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/patrol")
@RequiredArgsConstructor
@Validated
public class ApiPatrolController extends ControllerSupport {

    /**
     * Dubbo remote proxy, injected on the field, not through the constructor.
     */
    @DubboReference
    private ISynPatrolServiceProvider iSynPatrolServiceProvider;

    @PostMapping("push")
    public ResponseData<?> push(@Validated @RequestBody DyPatrolAddParam param) {

        // A positive result is the new patrol id; negative values are error codes
        Long result = iSynPatrolServiceProvider.addPatrolForDy(param);

        // Any positive value is taken as success and returned as data; for example, -2 picks the
        // branch that reports unknown patrol personnel ids.
        if(result > 0L) {
            return ResponseData.success(result);
        } else if(result == -1L) {
            // -1 means the import id already exists; the message quotes the sourceId from the
            // request's patrolInfo.
            return ResponseData.fail(String.format("已存在导入id为“%s”的巡查", param.getPatrolInfo().getSourceId()));
        } else if(result == -2L) {
            return ResponseData.fail("巡查人员id信息不存在，请确认是否已同步");
        } else if(result == -3L) {
            return ResponseData.fail("没有当前企业的基础信息，无法导入巡查数据");
        } else {
            // Zero and any negative code other than -1, -2 or -3 get this generic message.
            return ResponseData.fail("错误");
        }

    }

}
