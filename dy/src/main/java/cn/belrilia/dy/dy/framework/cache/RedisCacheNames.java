/*
 * Builds a per-user login cache key by appending the user id to a fixed prefix.
 */
package cn.belrilia.dy.dy.framework.cache;

public class RedisCacheNames {

    public static String getLoginUserKey(Long userId) {
        return "dy:login:user:" + userId;
    }

}
