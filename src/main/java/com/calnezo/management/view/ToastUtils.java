/*
 * Shows short or long toast messages. One Toast per duration is kept in a static field, created on
 * first use and reused afterwards, so a new message replaces the text of the toast already
 * showing. Messages that AppValidationMgr.isEmpty reports as empty are dropped without any toast.
 */
package com.calnezo.management.view;

import android.widget.Toast;

import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.AppValidationMgr;

//消息提示工具类
public class ToastUtils {
    /**
     * Shared by every caller of showToast and built from AppUtils.getContext(), not from any
     * calling activity.
     */
    private static Toast mShortToast;
    private static Toast mLongToast;

    /**
     * 显示短时间的Toast提示
     *
     * @param message 消息
     */
    public static void showToast(String message) {
        if (!AppValidationMgr.isEmpty(message)) {
            //一开始mShortToast是为null，之后会被实例化为Toast
            if (mShortToast == null) {
                // makeText already holds this message, but later calls reuse the cached toast, so
                // the setText below keeps its text current.
                mShortToast = Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT);
            }
            //设置Toast显示内容
            mShortToast.setText(message);
            //短时间显示
            mShortToast.show();
        }
    }

    /**
     * 显示长时间的Toast提示
     *
     * @param message 消息
     */
    public static void showLongToast(String message) {
        if (!AppValidationMgr.isEmpty(message)) {
            if (mLongToast == null) {
                //一开始mLongToast是为null，之后会被实例化为Toast
                mLongToast = Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_LONG);
            }
            //设置Toast显示内容
            mLongToast.setText(message);
            //长时间显示
            mLongToast.show();
        }
    }
}
