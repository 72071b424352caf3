/*
 * Application subclass that keeps a static handle to itself and installs the Logger Android
 * adapter. It holds the session token in memory, restored at start from the saved user. Other code
 * shares global state through the static fields and the token accessors.
 */
package com.calnezo.management.base;

import android.app.Application;

import com.calnezo.management.bean.AppDownLoadBean;
import com.calnezo.management.bean.UserInfo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 应用入口：保存当前会话的 token 和几个全局状态
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate. It is null before the Application has been created.
     */
    private static MyApplication instance;

    /**
     * 当前团队 id，退出登录或 token 失效时清空
     */
    public static String companyId = "";
    /**
     * 最新版本信息（AppCheckUpdate 写入）
     */
    public static AppDownLoadBean appDownLoadBean;
    /**
     * 订单有变动，列表需要刷新
     */
    public static boolean toRefrenshOrder = false;

    /**
     * Starts as an empty string and stays empty when no saved user has a token.
     */
    private String tokenID = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Installed before anything else logs, so later Logger calls reach Android's log.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 跳过登录页启动时，从保存的登录用户中取回 token
        UserInfo user = UserInfo.get(this);
        if (user != null && user.tokenID != null) {
            tokenID = user.tokenID;
        }
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    /**
     * 当前登录用户的手机号，用来区分各用户的搜索记录
     */
    public String getPhoneName() {
        UserInfo user = UserInfo.get(this);
        // Returns an empty string when there is no saved user or the user has no phone, so callers
        // never get null.
        return user == null || user.phone == null ? "" : user.phone;
    }
}
