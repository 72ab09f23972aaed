// Stand-in for the framework's controller base: answers business refusals and failed checks with ResponseData.fail.
package cn.belrilia.framework.web.core;

import cn.belrilia.framework.core.domain.ResponseData;
import cn.belrilia.framework.core.domain.ResponseStateEnum;
import jakarta.validation.ConstraintViolation;
import jakarta.validation.ConstraintViolationException;
import lombok.extern.slf4j.Slf4j;
import org.springframework.context.MessageSourceResolvable;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.method.annotation.HandlerMethodValidationException;

import javax.smarthse.framework.exception.ServiceException;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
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
     * 请求体（@RequestBody）或表单参数对象的校验失败
     */
    @ExceptionHandler({MethodArgumentNotValidException.class, BindException.class})
    public ResponseData<Object> handleBindException(BindException e) {
        // MethodArgumentNotValidException (@RequestBody) is a BindException, so both read the same binding result.
        return fail(bindingMessages(e.getBindingResult()));
    }

    /**
     * 类上 @Validated 时的方法参数校验失败
     */
    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseData<Object> handleConstraintViolation(ConstraintViolationException e) {
        Set<String> messages = new LinkedHashSet<>();
        if (e.getConstraintViolations() != null) {
            for (ConstraintViolation<?> violation : e.getConstraintViolations()) {
                messages.add(violation.getMessage());
            }
        }
        return fail(messages.isEmpty() ? e.getMessage() : String.join("；", messages));
    }

    /**
     * Spring 内置方法校验（参数上的约束）失败
     */
    @ExceptionHandler(HandlerMethodValidationException.class)
    public ResponseData<Object> handleHandlerMethodValidation(HandlerMethodValidationException e) {
        Set<String> messages = e.getAllErrors().stream()
                .map(MessageSourceResolvable::getDefaultMessage)
                .filter(Objects::nonNull)
                .collect(Collectors.toCollection(LinkedHashSet::new));
        return fail(messages.isEmpty() ? "参数校验失败" : String.join("；", messages));
    }

    private static String bindingMessages(BindingResult result) {
        Set<String> messages = new LinkedHashSet<>();
        Collection<FieldError> fieldErrors = result.getFieldErrors();
        for (FieldError error : fieldErrors) {
            messages.add(Objects.nonNull(error.getDefaultMessage())
                    ? error.getDefaultMessage() : error.getField() + "参数不合法");
        }
        result.getGlobalErrors().forEach(error -> {
            if (Objects.nonNull(error.getDefaultMessage())) {
                messages.add(error.getDefaultMessage());
            }
        });
        return messages.isEmpty() ? "参数校验失败" : String.join("；", messages);
    }

    private static ResponseData<Object> fail(String message) {
        log.info("参数校验失败：{}", message);
        return ResponseData.fail(message);
    }
}
