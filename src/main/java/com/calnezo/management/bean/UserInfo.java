/*
 * Reads the saved login and gates screens on it. get loads the "user" entry of the "userinfo"
 * store through MySpUtisl and parses it with GsonUtils. It returns null when parsing throws or the
 * password is empty. isLoginSkip calls get and, on null, opens LoginActivity. isLogin instead asks
 * SharedPreUtils for an object under "userinfo".
 */
package com.calnezo.management.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.SharedPreUtils;
import com.calnezo.management.welcome.LoginActivity;
import com.orhanobut.logger.Logger;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String number;

    public String userid;
    public String tokenID;
    public String userkey;

    public String password;
    public String phone;


    public static UserInfo get(Context context) {

        UserInfo rtnInfo = null;
        try {
            String userdata = MySpUtisl.getUser(context, "userinfo", "user");
            rtnInfo = GsonUtils.fromJson(userdata, UserInfo.class);
            // If parsing yields null, this line throws, and the catch below turns that into a null
            // return as well.
            if (TextUtils.isEmpty(rtnInfo.password)) {
                rtnInfo = null;
            }
        } catch (Exception e) {
            Logger.e(e, "");
            rtnInfo = null;
        }
        return rtnInfo;

    }

    public static boolean isLogin() {
        Object obj = SharedPreUtils.getObj(AppUtils.getContext(), "userinfo");
        // True whenever any object is stored under "userinfo", with no check of its contents.
        return obj == null ? false : true;
    }


    public static boolean isLoginSkip(Context context) {
        boolean isLogin = true;
        UserInfo user = UserInfo.get(context);
        if (user == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // NEW_TASK allows starting from a non-Activity context. EXCLUDE_FROM_RECENTS keeps the
            // login screen out of the recent-tasks list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
            isLogin = false;
        }
        return isLogin;
    }

    private volatile static UserInfo instance = null;
}
