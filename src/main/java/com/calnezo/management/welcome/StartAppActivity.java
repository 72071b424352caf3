/*
 * Launch screen that decides which screen the app opens first. onCreate goes fullscreen, reads the
 * "first_open" flag and drops a duplicate launcher start. It then starts an update check through
 * AppCheckUpdate and, unless the static AppCheckUpdate.isUpdata flag is already set, requests
 * storage, location, camera and contacts permissions. Navigation continues from one of two places:
 * the update callback's cancelClick, or the granted callback after a one-second delay. Both open
 * WelcomeActivity on a first run, and otherwise open MainActivity when UserInfo.isLoginSkip allows
 * it or just finish.
 */
package com.calnezo.management.welcome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.calnezo.management.MainActivity;
import com.calnezo.management.R;
import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.utils.AppCheckUpdate;
import com.calnezo.management.utils.SharedPreferencesUtil;
import com.calnezo.management.utils.TranslucentStatusBarUtils;
import com.calnezo.management.view.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class StartAppActivity extends AppCompatActivity {

    /**
     * Request code handed to the settings screen opened by setPermission.
     */
    private static final int REQUEST_CODE_SETTING = 1;
    private ImageView mIvAdv;
    /**
     * Read once in onCreate; the default true means that with no stored "first_open" key the user
     * is routed to the guide pages.
     */
    private boolean isFirstOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        TranslucentStatusBarUtils.setColor(this, getResources().getColor(R.color.blue_title), 0);
        isFirstOpen = SharedPreferencesUtil.getBoolean(this, "first_open", true);
        // When the launcher starts this activity in a task that already holds other activities,
        // finishing here brings that task back instead of running the splash and routing again.
        // Only a MAIN/LAUNCHER intent is dropped; other entry intents continue.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // The update check starts before the permission request; if isUpdata is already true here,
        // the permission request is skipped and navigation is left to the update callback.
        netUpdate();
        if (!AppCheckUpdate.isUpdata) {
            onPermission();
        }
    }

    private void onPermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE, Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.CONTACTS)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Permissions are allowed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!AppCheckUpdate.isUpdata) {
                                    if (isFirstOpen) {
                                        Intent intent = new Intent(StartAppActivity.this, WelcomeActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // When isLoginSkip returns false, this activity finishes
                                        // without starting any screen itself.
                                        if (!UserInfo.isLoginSkip(StartAppActivity.this)) {
                                            finish();
                                            return;
                                        }
                                        Intent intent = new Intent(StartAppActivity.this, MainActivity.class);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_zoom_out);
                                        finish();
                                    }
                                }
                            }
                        }, 1000);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // Permissions are not allowed.
                        if (!AndPermission.hasAlwaysDeniedPermission(StartAppActivity.this, data)) {
                            toast("用户拒绝权限");
                        }
                    }
                })
                .start();
    }

    public void netUpdate() {
        AppCheckUpdate appCheckUpdate = new AppCheckUpdate(this, new AppCheckUpdate.CallSorC() {
            @Override
            public void comfirmClick() {
            }

            @Override
            public void cancelClick() {
                // Same routing as the delayed granted path, but it runs at once and without the
                // isUpdata check.
                if (isFirstOpen) {
                    Intent intent = new Intent(StartAppActivity.this, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (!UserInfo.isLoginSkip(StartAppActivity.this)) {
                        finish();
                        return;
                    }
                    Intent intent = new Intent(StartAppActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_zoom_out);
                    finish();
                }
            }
        });
        appCheckUpdate.netUpdateApk(true, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash can't be left while routing is pending; other keys return
        // false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Calls Permission.transformText on the list, then shows a dialog that can't be cancelled: "是"
     * calls setPermission and "否" only closes it.
     */
    public void showSettingDialog(Context context, final List<String> permissions) {
        Permission.transformText(context, permissions);
        new AlertDialog.Builder(context).setCancelable(false)
                .setTitle("去申请权限")
                .setMessage("部分权限被你禁止了，可能误操作，可能会影响部分功能，是否去要去重新设置？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPermission();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Opens the app's permission settings page through AndPermission with REQUEST_CODE_SETTING.
     */
    private void setPermission() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(REQUEST_CODE_SETTING);
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void hideBottomUIMenu() {
        // Between API 12 and 18 the View.GONE constant is passed as the visibility flags. From API
        // 19 the navigation and status bars are hidden with sticky immersive mode, so a swipe
        // shows them only briefly.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

}
