package com.calnezo.management.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 读取保存的对象记录（以 JSON 保存在 MySpUtisl 的 "user" 键下）
 */
public class SharedPreUtils {

    /**
     * 名为 key 的记录；没有保存或已清空时为 null
     */
    public static Object getObj(Context context, String key) {
        String data = MySpUtisl.getUser(context, key, "user");
        return TextUtils.isEmpty(data) ? null : data;
    }
}
