// Stand-in for the framework's business exception: a refusal with a message, an optional code and data.
package javax.smarthse.framework.exception;

import lombok.Getter;

/**
 * 业务异常：ControllerSupport 把它答复为失败结果，msg 为异常信息。
 */
@Getter
public class ServiceException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /** 失败码，未给出时为 null（按普通失败处理） */
    private final Integer code;
    /** 随失败结果返回的数据，可为 null */
    private final Object data;

    public ServiceException(String message) {
        this(null, message, null);
    }

    public ServiceException(Integer code, String message) {
        this(code, message, null);
    }

    public ServiceException(Integer code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
