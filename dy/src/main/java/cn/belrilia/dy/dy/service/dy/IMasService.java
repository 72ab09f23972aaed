package cn.belrilia.dy.dy.service.dy;

/**
 * Sends short messages through the MAS channel.
 */
public interface IMasService {

    /**
     * 发送普通短信
     * @param mobile 接收对象
     * @param content 内容
     * @return 接收成功或失败
     */
    Boolean sendOrdinaryMsg(String mobile, String content);
}
