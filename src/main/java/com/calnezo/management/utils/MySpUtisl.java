/*
 * Reads and writes single String values in private SharedPreferences files, where sptype names the
 * file. Writes go through commit, which blocks until the value is stored; its boolean result is
 * ignored. Reads return "" for a missing key. The static sp and editor fields are reassigned on
 * every call and hold only the last file used, so no call relies on an earlier one.
 */
package com.calnezo.management.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySpUtisl {
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;
    /**
     * Does the same write as setData and then calls AppUtils.call with a fixed argument.
     */
    public static void setSystemInfo(Context context, String sptype, String key, String data) {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(key, data);
        editor.commit();
        AppUtils.call("11111");
    }

    public static String getSystemInfo(Context context, String sptype, String key) {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
    public static void setData(Context context, String sptype, String key, String data) {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(key, data);
        editor.commit();
    }
    public static String getData(Context context, String sptype, String key) {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
    public static void setUser(Context context,String sptype,String key,String data)
    {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(key, data);
        editor.commit();
    }
    public static String  getUser(Context context,String sptype,String key)
    {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
         editor = sp.edit();
        return sp.getString(key, "");
    }

    /**
     * Uses the file name as the key too, so each sptype file holds one value under its own name,
     * which getGest reads back.
     */
    public static void setGest(Context context,String sptype,String date)
    {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(sptype, date);
        editor.commit();
    }
    public static String  getGest(Context context,String sptype)
    {
        sp = context.getSharedPreferences(sptype, Context.MODE_PRIVATE);
        return sp.getString(sptype, "");
    }
    /**
     * Removes every key in the file. It works through local sp and editor variables and leaves the
     * static fields unchanged.
     */
    public static void clear(Context context, String sptype) {
        SharedPreferences sp = context.getSharedPreferences(sptype,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

}
