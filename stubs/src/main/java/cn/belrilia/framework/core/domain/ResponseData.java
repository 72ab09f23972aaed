// Stand-in for the framework's JSON answer wrapper: code, message and data.
package cn.belrilia.framework.core.domain;

import lombok.Data;

import java.io.Serializable;

/**
 * 接口统一返回结果：code 为 {@link ResponseStateEnum} 的值，msg 为说明，data 为数据。
 */
@Data
public class ResponseData<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer code;
    private String msg;
    private T data;

    public ResponseData() {
        this(ResponseStateEnum.success.getValue(), ResponseStateEnum.success.getName(), null);
    }

    /**
     * 成功结果，携带数据
     */
    public ResponseData(T data) {
        this(ResponseStateEnum.success.getValue(), ResponseStateEnum.success.getName(), data);
    }

    public ResponseData(Integer code, String msg) {
        this(code, msg, null);
    }

    public ResponseData(Integer code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> ResponseData<T> success() {
        return new ResponseData<>();
    }

    /**
     * 成功结果，携带数据
     */
    public static <T> ResponseData<T> success(T data) {
        return new ResponseData<>(data);
    }

    /**
     * 成功结果，只带说明（参数是说明，不是数据）
     */
    public static <T> ResponseData<T> success(String msg) {
        return new ResponseData<>(ResponseStateEnum.success.getValue(), msg, null);
    }

    public static <T> ResponseData<T> success(String msg, T data) {
        return new ResponseData<>(ResponseStateEnum.success.getValue(), msg, data);
    }

    public static <T> ResponseData<T> fail() {
        return new ResponseData<>(ResponseStateEnum.fail.getValue(), ResponseStateEnum.fail.getName(), null);
    }

    public static <T> ResponseData<T> fail(String msg) {
        return new ResponseData<>(ResponseStateEnum.fail.getValue(), msg, null);
    }
}
