package com.calnezo.management.utils;

import com.google.gson.Gson;

/**
 * Gson 解析与序列化
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 空字符串解析为 null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
