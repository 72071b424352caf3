package com.calnezo.management.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calnezo.management.base.MyApplication;

/**
 * 应用级工具：全局 Context、版本名、空值显示
 */
public class AppUtils {

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    /**
     * 当前版本名，读取失败时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 用于显示的值：null、"" 和拼接出来的 "null" 都显示为 ""
     */
    public static String isEmptyValue(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return "";
        }
        return value;
    }

    /**
     * 调用记录（写入系统信息之后）
     */
    public static void call(String msg) {
        LogUtils.d("AppUtils", "call: " + msg);
    }
}
