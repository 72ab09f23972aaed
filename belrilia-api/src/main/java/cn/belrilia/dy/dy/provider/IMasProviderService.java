/*
 * Declares one operation that sends a plain text message to the given mobiles.
 */
package cn.belrilia.dy.dy.provider;

public interface IMasProviderService {
    /**
     * 发送普通信息
     */
    Boolean sendOrdinaryMsg(String mobiles, String content);
}
