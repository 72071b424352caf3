/*
 * Shows a non-cancelable dialog that lists the requested permissions by their short names, then
 * resumes or cancels the pending permission request depending on the button pressed.
 */
package com.calnezo.management.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限被拒绝后再次申请前的说明对话框
 */
public class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps the text after the last dot, e.g. "android.permission.CAMERA" becomes
            // "CAMERA"; a name with no dot stays whole because lastIndexOf gives -1.
            String name = permission.substring(permission.lastIndexOf('.') + 1);
            // Different permissions with the same short name are listed once.
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        String message = "应用需要以下权限才能正常使用，请允许：\n\n" + TextUtils.join("\n", names);
        // Because the dialog is not cancelable, it ends only through a button, so the executor
        // always gets execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
