package cn.belrilia.dy.dy.vo.api;

import lombok.Data;

import java.io.Serializable;

/**
 * 接口---客户端应用信息
 */
@Data
public class ClientVo implements Serializable {

    /**
     * 应用ID
     */
    private String appId;

    /**
     * 应用密钥
     */
    private String appSecret;
}
