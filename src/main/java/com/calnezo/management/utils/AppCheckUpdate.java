/*
 * Checks a server endpoint for a newer build of this app, asks the user whether to update,
 * downloads the APK to external storage and hands it to the system installer. netUpdateApk parses
 * the reply and compares version codes, then stores the download URL, version name and description
 * in fields that showDialogUpdate, showFileIsExistDialog and the download read later. The download
 * path runs loadNewVersionProgress, then getFileFromServer, then installApk. installApk checks the
 * package name and signatures with isSignedLikeThisApp before building the install intent.
 * CallSorC.cancelClick lets the caller continue when the request fails, no update is needed, or
 * the user declines.
 */
package com.calnezo.management.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnezo.management.R;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.AppDownLoadBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AppCheckUpdate {
    /**
     * These three fields are filled only in netUpdateApk's newer-version branch, so the dialogs
     * and the download see empty strings until that branch has run.
     */
    private String url = "";
    private String versionName = "";
    private String updateDesc = "";
    private Context context;
    private CallSorC callSorC;
    /**
     * Static, so every instance shares it; it is set true or false only when the server answers
     * with status 1, and otherwise keeps its previous value.
     */
    public static boolean isUpdata = false;
    /**
     * cancelClick is the only method called on this interface in this class.
     */
    public interface CallSorC {
        void cancelClick();
        void comfirmClick();
    }

    /**
     * Called with the server's version name whenever the reply has a data object, whether or not
     * that version is newer.
     */
    public interface CallVersionText {
        void versionText(String versionName);
    }

    /**
     * The context must be an Activity, because installApk casts it to start the installer;
     * callSorC may be null and is checked before each use.
     */
    public AppCheckUpdate(Context context, CallSorC callSorC) {
        this.context = context;
        this.callSorC = callSorC;
    }
    /*****
     * 显示对话框询问是否更新新版本
     */
    private void showDialogUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本升级").setIcon(R.mipmap.ic_icon).setMessage("发现新版本,请及时更新!\n\n" + updateDesc + "\n\n请检测当前是否已连接WiFi!\n否则会损耗些许流量!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The path matches the directory and name that getFileFromServer writes,
                        // so a file left from an earlier download of the same version name opens
                        // the install-or-redownload choice instead of starting a new download.
                        if (fileIsExists(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + versionName + ".apk")) {
                            showFileIsExistDialog();
                        } else {
                            loadNewVersionProgress();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining the update releases the caller the same way as the no-update case.
                if (callSorC != null) {
                    callSorC.cancelClick();
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /********
     * 文件已存在时询问:直接安装或重新下载
     */
    public void showFileIsExistDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("文件已存在")
                .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebuilds the same external-storage path that showDialogUpdate checked,
                        // using the parent-and-child File constructor.
                        File file = new File(Environment.getExternalStorageDirectory(), versionName + ".apk");
                        installApk(file);
                    }
                })
                .setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new download writes to the same versionName + ".apk" file, replacing
                        // the existing one.
                        loadNewVersionProgress();
                    }
                }).create();
        alertDialog.show();
    }
    /********
     * 下载对话框
     */
    private void loadNewVersionProgress() {
        final ProgressDialog pd;    //进度条对话框
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // An empty number format hides the count text, leaving only the bar, which inProgress
        // fills on a 0–100 scale.
        pd.setProgressNumberFormat("");
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在下载更新");
        pd.show();
        // Uses the url and versionName fields that netUpdateApk set earlier; pd is passed on so
        // the download callbacks can update and dismiss it.
        getFileFromServer(url, pd, versionName);
    }
    /***
     * 安装apk文件
     */
    protected void installApk(File file) {
        // The check runs before any intent is built, so an APK from another package or signer only
        // produces a toast.
        if (!isSignedLikeThisApp(file)) {
            toast("安装包校验失败！");
            return;
        }
        Intent intent = new Intent();
        try {

            Uri uri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //第二个参数和manifest中provider的authorities保持一致，否则FileProvider.getUriForFile会报错
                uri = FileProvider.getUriForFile(context, "com.calnezo.management.fileprovider", file);
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //增加读权限
            } else {
                uri = Uri.fromFile(file);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Activity) context).startActivity(intent);
        // Ends this app's process right after the installer is launched, so any code after an
        // installApk call that reaches this line does not run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /***
     * 校验apk的包名和签名与当前应用一致
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo parses the APK file on disk and returns null if it is not a
            // readable package.
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A missing or empty signature array counts as failure, so an unsigned archive is
            // rejected.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            // Arrays.equals compares the Signature arrays element by element in order, so both the
            // count and the order of certificates must match. For example, one certificate on each
            // side with identical bytes gives true.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any exception, such as the package lookup failing or the archive failing to parse,
            // is treated as a failed check.
            return false;
        }
    }

    /*****
     * OkHttpUtils下载 更新最新版本
     * @param url
     * @param pd
     * @param versionName
     */
    public void getFileFromServer(final String url, final ProgressDialog pd, final String versionName) {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // FileCallBack saves the response body under the external-storage root as versionName
            // + ".apk", which is the name fileIsExists and showFileIsExistDialog look for.
            OkHttpUtils.get().url(url).build().execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), versionName + ".apk") {
                @Override
                public void inProgress(float progress, long total, int id) {
                    // progress is a fraction from 0 to 1. For example, 0.375 becomes 37 on the
                    // bar.
                    pd.setProgress((int) (100 * progress));
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only a toast reports the error; no retry is attempted.
                    toast("下载失败！");
                }

                @Override
                public void onResponse(File response, int id) {
                    installApk(response);
                    pd.dismiss();
                }
            });
        } else {
            //没有可用的SDcard，提示下载失败
            toast("下载失败！");
        }
    }

    /******
     * 获取当前的版本号
     */
    private int getVersionCode() {
        // The value 1 is returned if the package lookup throws.
        int versionCode = 1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // This integer is what netUpdateApk compares against the server's versionCode.
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /*****
     * 文件是否存在
     * @param strFile 路径
     */
    public boolean fileIsExists(String strFile) {
        boolean flag = false;
        try {
            File f = new File(strFile);
            // Only existence is tested; the file's size and contents are not checked here.
            if (f.exists()) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /********
     * 网络获取最新APK版本
     * @param isSplashPage 是否是启动页面
     */
    public void netUpdateApk(final boolean isSplashPage, final CallVersionText callVersionText) {
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/api/v2/appupload/queryNewestV2")
                .addParams("type", "calnezo")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is handled like the no-update case, so the caller is
                        // not left waiting.
                        if (callSorC != null) {
                            callSorC.cancelClick();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // Only replies whose status is 1 are parsed further; any other reply
                            // ends here without calling either callback.
                            if (response.contains("status") && jsonObject.optInt("status")==1) {
                                Type objectType = new TypeToken<AppDownLoadBean>() {
                                }.getType();
                                AppDownLoadBean appDownLoadBean = new Gson().fromJson(response, objectType);
                                // Keeps the whole parsed reply in a static field of MyApplication,
                                // where other code can read it.
                                MyApplication.appDownLoadBean = appDownLoadBean;
                                if (appDownLoadBean.getData() != null && callVersionText != null) {
                                    callVersionText.versionText(appDownLoadBean.getData().getVersionName());
                                }

                                //判断仓库数据返回的versionCode是否大于当前包的versionCode
                                if (appDownLoadBean.getData() != null && getVersionCode() < appDownLoadBean.getData().getVersionCode()) {  //需要下载新版本
                                    // For example, installed code 12 and server code 13 take this
                                    // branch, while server code 12 or lower takes the else branch.
                                    isUpdata = true;
                                    url = appDownLoadBean.getData().getApkUrl();
                                    versionName = appDownLoadBean.getData().getVersionName();
                                    updateDesc = appDownLoadBean.getData().getUpdateDesc();
                                    showDialogUpdate();
                                } else {
                                    isUpdata = false;
                                    // The splash screen checks silently; a manual check started
                                    // elsewhere tells the user that nothing newer exists.
                                    if (!isSplashPage) { //当前不是启动页面
                                        toast("当前已经是最新的版本");
                                    }

                                    if (callSorC != null) {
                                        callSorC.cancelClick();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, and callSorC is not
                            // called.
                            e.printStackTrace();
                        }
                    }
                });
    }
    public void toast(String msg) {
        // Messages that AppValidationMgr.isEmpty rejects show no toast.
        if (!AppValidationMgr.isEmpty(msg)) {
            Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
        }
    }
}
