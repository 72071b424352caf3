package com.calnezo.management.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calnezo.management.welcome.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 页面栈管理：记录打开的页面，退出登录时全部关闭并回到登录页
 */
public class AppDavikActivityMgr {

    private static AppDavikActivityMgr instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppDavikActivityMgr() {
    }

    public static synchronized AppDavikActivityMgr getScreenManager() {
        if (instance == null) {
            instance = new AppDavikActivityMgr();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有记录的页面
     */
    public void removeAllActivity() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有页面并打开登录页（token 失效、退出登录）
     */
    public void removeAllActivityForLogon(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        removeAllActivity();
    }
}
