// Stand-in for the MAS SMS gateway: a JDK HttpServer on loopback that checks each message's account and mac and logs it.
package cn.belrilia.stubs.mas;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.digest.MD5;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import lombok.extern.slf4j.Slf4j;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

/**
 * 短信网关替身：POST 的请求体是 Base64 编码的 JSON（ecName、apId、secretKey、sign、addSerial、
 * mobiles、content、mac），网关用自己配置的账号重新计算 mac（MD5 小写十六进制，
 * ecName+apId+secretKey+mobiles+content+sign+addSerial），一致时受理并记录日志，
 * 答复 {"rspcod":"success","msgGroup":"<新编号>","success":true}；否则答复错误 rspcod、success 为 false。
 */
@Slf4j
public class MasGatewayStub {

    private static final String PATH = "/sms/norsubmit";
    private static final String SUCCESS = "success";
    /** 请求体不是 Base64 编码的 JSON 对象，或内容为空 */
    private static final String INVALID_MESSAGE = "InvalidMessage";
    /** ecName、apId 或 secretKey 与网关不符 */
    private static final String INVALID_USR_OR_PWD = "InvalidUsrOrPwd";
    /** 签名编码不符 */
    private static final String ILLEGAL_SIGN_ID = "IllegalSignId";
    /** 扩展码不符 */
    private static final String ILLEGAL_ADD_SERIAL = "IllegalAddSerial";
    /** 手机号为空或有不是 11 位手机号的 */
    private static final String ILLEGAL_MOBILES = "IllegalMobiles";
    /** mac 校验失败 */
    private static final String ILLEGAL_MAC = "IllegalMac";

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private final MasStubProperties properties;
    private final ObjectMapper objectMapper = new ObjectMapper();
    private HttpServer server;

    public MasGatewayStub(MasStubProperties properties) {
        this.properties = properties;
    }

    /** 在 127.0.0.1 的配置端口上启动；端口被占用时抛出异常 */
    public void start() throws IOException {
        // Binds to the loopback address only, so unlike the real MAS gateway it can be reached
        // only from processes on the same machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), properties.getPort()), 0);
        server.createContext(PATH, this::exchange);
        server.start();
        log.info("MAS 短信网关替身已启动：http://127.0.0.1:{}{}", properties.getPort(), PATH);
    }

    public void stop() {
        server.stop(0);
        log.info("MAS 短信网关替身已停止");
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            byte[] bytes = submit(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** 处理一条提交：请求体为 Base64 编码的 JSON，返回答复的 JSON */
    private String submit(String body) {
        JsonNode req;
        try {
            byte[] json = Base64.getMimeDecoder().decode(StrUtil.trimToEmpty(body));
            req = objectMapper.readTree(json);
        } catch (IllegalArgumentException | IOException e) {
            log.warn("MAS 短信网关替身：请求体不是 Base64 编码的 JSON");
            return reply(INVALID_MESSAGE, "");
        }
        String ecName = text(req, "ecName");
        String apId = text(req, "apId");
        String secretKey = text(req, "secretKey");
        String sign = text(req, "sign");
        String addSerial = StrUtil.nullToEmpty(text(req, "addSerial"));
        String mobiles = text(req, "mobiles");
        String content = text(req, "content");
        String mac = text(req, "mac");

        String error = null;
        if (!same(ecName, properties.getEcName()) || !same(apId, properties.getApId())
            || !same(secretKey, properties.getSecretKey())) {
            error = INVALID_USR_OR_PWD;
        } else if (!same(sign, properties.getSign())) {
            error = ILLEGAL_SIGN_ID;
        } else if (!addSerial.equals(properties.getAddSerial())) {
            error = ILLEGAL_ADD_SERIAL;
        } else if (!validMobiles(mobiles)) {
            error = ILLEGAL_MOBILES;
        } else if (StrUtil.isBlank(content)) {
            error = INVALID_MESSAGE;
        } else if (!expectedMac(mobiles, content).equalsIgnoreCase(mac)) {
            error = ILLEGAL_MAC;
        }
        if (error != null) {
            log.warn("MAS 短信网关替身拒收：rspcod={} mobiles={}", error, mobiles);
            return reply(error, "");
        }
        String msgGroup = IdUtil.getSnowflakeNextIdStr();
        // An accepted message is only written to the log; unlike a real SMS gateway, no text
        // message is delivered to the mobiles.
        log.info("MAS 短信网关替身已受理：msgGroup={} mobiles={} content={}", msgGroup, mobiles, content);
        return reply(SUCCESS, msgGroup);
    }

    /** mac 由网关自己的账号配置与消息的号码、内容拼接后取 MD5（小写十六进制） */
    private String expectedMac(String mobiles, String content) {
        String joined = properties.getEcName() + properties.getApId() + properties.getSecretKey()
            + mobiles + content + properties.getSign() + properties.getAddSerial();
        return MD5.create().digestHex(joined).toLowerCase();
    }

    private static boolean validMobiles(String mobiles) {
        if (StrUtil.isBlank(mobiles)) {
            return false;
        }
        for (String m : mobiles.split(",")) {
            if (!MOBILE.matcher(m.trim()).matches()) {
                return false;
            }
        }
        return true;
    }

    /** 网关未配置的值不与任何请求相符 */
    private static boolean same(String given, String configured) {
        return configured != null && configured.equals(given);
    }

    private static String text(JsonNode node, String field) {
        JsonNode v = node.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    /** rspcod 取上面的常量，msgGroup 为数字编号或空串，都无需转义 */
    private static String reply(String rspcod, String msgGroup) {
        return String.format("{\"rspcod\":\"%s\",\"msgGroup\":\"%s\",\"success\":%s}", rspcod, msgGroup, SUCCESS.equals(rspcod));
    }
}
