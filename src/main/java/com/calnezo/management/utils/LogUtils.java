/*
 * Wraps android.util.Log behind a numeric level: each method logs only when tagSwitch reaches its
 * threshold, from e at 1 up to v at 5.
 */
package com.calnezo.management.utils;

import android.util.Log;

/**
 * log显示
 */
public class LogUtils {
    /**
     * At 0 no method logs; raising it to 1 enables e, and raising it to 5 enables all of them.
     */
    private static int tagSwitch = 0;

    public static void v(String tag, String msg) {
        if (tagSwitch >= 5) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (tagSwitch >= 4) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (tagSwitch >= 3) {
            Log.i(tag, msg);
        }

    }

    public static void w(String tag, String msg) {
        if (tagSwitch >= 2) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (tagSwitch >= 1) {
            Log.e(tag, msg);
        }
    }
}
