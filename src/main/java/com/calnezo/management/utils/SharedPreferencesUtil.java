package com.calnezo.management.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 布尔开关（如 "first_open"：引导页只显示一次）
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).commit();
    }
}
