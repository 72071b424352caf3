package com.calnezo.management.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calnezo.management.bean.CancelOrderInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用的界面和日期工具
 */
public class Utils {

    /**
     * 取消订单可选的原因
     */
    private static final String[] CANCEL_REASONS = {"我不想买了", "信息填写错误，重新下单", "卖家缺货", "其他原因"};

    /**
     * 不为空时返回 true（null、""、"null" 都算空）
     */
    public static boolean checkFalseEmpty(String str) {
        return str != null && str.trim().length() != 0 && !"null".equals(str);
    }

    /**
     * 隐藏当前焦点控件的软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 时分秒 "HH:mm:ss"
     */
    public static String gethourAndMinute(long time) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(time));
    }

    /**
     * 年月日时分 "yyyy年MM月dd日 HH:mm"
     */
    public static String getDateNYRSF(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(time));
    }

    /**
     * 日期 "yyyy年MM月dd日"
     */
    public static String getCurrentDate(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
    }

    /**
     * 打开本应用的系统设置页（去开启权限）
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开页面，isFinish 为 true 时关闭当前页面
     */
    public static void myIntent(Activity activity, Class<?> cls, boolean isFinish) {
        activity.startActivity(new Intent(activity, cls));
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 选择取消订单的原因，确定后交给 netCancelOrder
     */
    public static void getCancelResult(Activity activity, final CancelOrderInterface cancelOrder, final int position) {
        final int[] checked = {0};
        new AlertDialog.Builder(activity)
                .setTitle("请选择取消订单的原因")
                .setSingleChoiceItems(CANCEL_REASONS, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelOrder.netCancelOrder(CANCEL_REASONS[checked[0]], position);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
