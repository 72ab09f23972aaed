// Stand-in for the framework's controller base: answers business refusals and failed checks with ResponseData.fail.
package cn.belrilia.framework.web.core;

import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import lombok.extern.slf4j.Slf4j;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;

import javax.smarthse.framework.exception.ServiceException;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 控制器基类：业务异常与参数校验失败统一答复为失败结果，msg 说明原因。
 */
@Slf4j
public abstract class ControllerSupport {

    /**
     * 业务异常：失败码取异常自带的码（没有则为失败），msg 为异常信息，data 为异常携带的数据。
     */
    @ExceptionHandler(ServiceException.class)
    public ResponseData<Object> handleServiceException(ServiceException e) {
        log.info("业务异常：{}", e.getMessage());
        Integer code = Objects.nonNull(e.getCode()) ? e.getCode() : ResponseStateEnum.fail.getValue();
        return new ResponseData<>(code, e.getMessage(), e.getData());
    }

    /**
     * 请求体（@Validated @RequestBody）的校验失败：msg 为各条校验信息，以“；”相连
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResponseData<Object> handleBindException(MethodArgumentNotValidException e) {
        String message = e.getBindingResult().getAllErrors().stream()
                .map(MessageSourceResolvable::getDefaultMessage)
                .distinct()
                .collect(Collectors.joining("；"));
        log.info("参数校验失败：{}", message);
        return ResponseData.fail(message);
    }
}
