/*
 * Sends an SMS through a gateway over HTTP. The request is filled from configured credentials and
 * signed with an MD5 mac over the concatenated fields, then serialized to JSON, Base64-encoded and
 * posted. The result counts as success only when the reply parses and its fields signal success.
 */
package cn.belrilia.dy.dy.service.dy.impl;

import cn.hutool.crypto.digest.MD5;
import cn.hutool.http.HttpUtil;
import cn.belrilia.dy.dy.bootstrap.properties.MasProperties;
import cn.belrilia.dy.dy.framework.MasRequestDto;
import cn.belrilia.dy.dy.framework.MasResponseDto;
import cn.belrilia.dy.dy.service.dy.IMasService;

import com.alibaba.fastjson2.JSON;
import com.github.xiaoymin.knife4j.core.util.StrUtil;

import java.nio.charset.StandardCharsets;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.codec.binary.Base64;
import org.springframework.stereotype.Service;

@AllArgsConstructor
@Slf4j
@Service
public class MasServiceImpl implements IMasService {

    /**
     * Supplies every credential field and the gateway URL.
     */
    private final MasProperties masProperties;

    /**
     * 有签名普通短信发送
     *
     * @param mobiles
     * @param content
     * @return
     */
    @Override
    public Boolean sendOrdinaryMsg(String mobiles, String content) {
        //请求参数进行封装
        final MasRequestDto reqDto = new MasRequestDto()
                .setEcName(masProperties.getEcName())
                .setApId(masProperties.getApId())
                .setSecretKey(masProperties.getSecretKey())
                .setSign(masProperties.getSign())
                .setAddSerial(StrUtil.isNotBlank(masProperties.getAddSerial()) ? masProperties.getAddSerial() : "")//扩展码
                .setMobiles(mobiles).setContent(content);

        //生成mac值
        final StringBuilder sb = new StringBuilder()
                .append(reqDto.getEcName()).append(reqDto.getApId()).append(reqDto.getSecretKey())
                .append(reqDto.getMobiles()).append(reqDto.getContent()).append(reqDto.getSign())
                .append(reqDto.getAddSerial());

        // The mac is the lowercase hex MD5 of ecName, apId, secretKey, mobiles, content, sign and
        // addSerial joined without separators in exactly this order. A blank extension code was
        // set to "" above, so the literal text "null" never enters the digest.
        reqDto.setMac(MD5.create().digestHex(sb.toString()).toLowerCase());


        // The mac is set before serializing, so it travels inside the JSON body.
        final String reqStr = JSON.toJSONString(reqDto);
        //转byte并进行base64编码
        final String encode = Base64.encodeBase64String(reqStr.getBytes(StandardCharsets.UTF_8));
        // The Base64 text is posted as the raw request body.
        final String resStr = HttpUtil.post(masProperties.getUrl(), encode);
        // An empty or non-JSON response gives no parsed result and counts as a failure.
        final MasResponseDto sendRes = JSON.isValidObject(resStr) ? JSON.parseObject(resStr, MasResponseDto.class) : null;
        // All four checks must pass: the reply parsed, its success flag is set, the message group
        // is not empty and the response code is "success".
        final boolean sendSuccess = sendRes != null && sendRes.isSuccess() && !"".equals(sendRes.getMsgGroup()) && "success".equals(sendRes.getRspcod());
        // A failure is only logged, and the caller gets false instead of an exception.
        if (!sendSuccess) {
            log.error("发送短信失败 mobiles：{}  mobiles：{}", mobiles, content);
        }
        return sendSuccess;
    }
}
