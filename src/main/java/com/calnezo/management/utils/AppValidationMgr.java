package com.calnezo.management.utils;

/**
 * 输入校验
 */
public class AppValidationMgr {

    /**
     * null、"" 或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
