// Stand-in for the framework's data encryption helper: AES-GCM with the key from the setting encrypt.key.
package cn.belrilia.encrypt.spring.utils;

import cn.hutool.core.util.StrUtil;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.smarthse.framework.exception.ServiceException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * 数据加解密工具（AES/GCM，随机 IV）。
 * <p>
 * 密钥取自配置 encrypt.key（必填），在启动时由 StubsAutoConfiguration 创建本类的 bean 设定：
 * 密钥的 UTF-8 字节为 16/24/32 字节时直接使用，否则取其 SHA-256 摘要（AES-256）。
 * 密文为 Base64（URL 安全、无填充）编码的 IV + 密文 + 认证标签；同一明文每次加密得到不同密文。
 * null 与空白串原样返回。
 */
public class SpringEncryptUtils {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static volatile SecretKey secretKey;

    /**
     * 设定全局密钥
     *
     * @param key 配置 encrypt.key 的值
     */
    public SpringEncryptUtils(String key) {
        secretKey = deriveKey(key);
    }

    /**
     * 加密；null 与空白串原样返回
     */
    public static String encrypt(String plainText) {
        if (StrUtil.isBlank(plainText)) {
            return plainText;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("加密失败", e);
        }
    }

    /**
     * 解密；null 与空白串原样返回，不是本工具用当前密钥加密的密文时抛出业务异常
     */
    public static String decrypt(String cipherText) {
        if (StrUtil.isBlank(cipherText)) {
            return cipherText;
        }
        try {
            byte[] data = Base64.getUrlDecoder().decode(cipherText.trim());
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | AEADBadTagException e) {
            // 不是 Base64、短于 IV，或认证标签不符
            throw new ServiceException("解密失败，密文不正确或密钥不匹配");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("解密失败", e);
        }
    }

    private static SecretKey deriveKey(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        if (raw.length != 16 && raw.length != 24 && raw.length != 32) {
            try {
                raw = MessageDigest.getInstance("SHA-256").digest(raw);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return new SecretKeySpec(raw, "AES");
    }
}
