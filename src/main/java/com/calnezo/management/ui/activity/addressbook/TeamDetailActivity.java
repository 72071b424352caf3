/*
 * Shows and edits the current user's team, which the server calls a company. initData fetches it
 * once, filling the avatar, name labels and number, and storing bean and companyId, which the
 * QR-code screen and the avatar save use later. Dissolving goes through a confirmation dialog
 * before the POST. Changing the avatar runs as a chain: permission request, image selector,
 * onActivityResult decoding the first chosen path, a preview dialog, a handler message, saving to
 * a cache file, a multipart upload, and finally a JSON save of the returned URL. In each JSON
 * reply a status of "1" counts as success, and "401" clears the stored token, company id and saved
 * user.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyItemBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.DialogUtils;
import com.calnezo.management.utils.GlideLoader;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.permission.ZbPermission;
import com.calnezo.management.view.XcroundRectImageView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetailActivity extends BaseActivity {
    @BindView(R.id.btn_dissolve_team)
    TextView btnDissolveTeam;
    @BindView(R.id.btn_delete_member)
    TextView btnDeleteMember;
    @BindView(R.id.layout_team)
    LinearLayout layoutTeam;
    @BindView(R.id.layout_qr_code)
    LinearLayout layoutQrCode;
    @BindView(R.id.img_head)
    XcroundRectImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_name_1)
    TextView txt_name_1;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    /**
     * Set from getPhone() when the team loads, while the phone label itself shows getNumber().
     */
    private String phone = "";
    private String name = "";
    /**
     * Request body for the avatar save. The activity reuses it across saves, so each save
     * overwrites the same "avatar" and "id" keys.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Stays empty until initHttp gets a status "1" reply with data. An avatar saved before then is
     * sent with an empty id.
     */
    private String companyId = "";
    /**
     * Passed to the image selector's config and matched in onActivityResult to pick out its
     * result.
     */
    private static final int REQUEST_CODE = 0x6E;
    ImageConfig imageConfig;
    /**
     * Created lazily in preview() and bound to handler, which is how the preview dialog reports
     * back to this activity.
     */
    DialogUtils dialogUtils;
    @BindView(R.id.top_view)
    View mTopView;
    private KProgressHUD loading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_team_detail;
    }

    @Override
    protected void initData() {
        initTitle("团队详情");
        // Each time the screen opens it reloads the team from the server. onActivityResult calls
        // this again when a child screen returns 4.
        initHttp();
    }

    @Override
    protected void initView() {
        // Spinner shown only while the avatar upload runs. Every branch of the upload callback
        // dismisses it.
        loading = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中").setDimAmount(0.5f);
        initPhotoError();
    }

    /**
     * Null until the first successful load. The QR-code click checks it before reading the company
     * id.
     */
    private CompanyItemBean bean;

    @OnClick({R.id.btn_dissolve_team, R.id.btn_delete_member, R.id.layout_team, R.id.layout_qr_code, R.id.img_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dissolve_team:
                //解散团队
                initDialog();
                break;
            case R.id.btn_delete_member:
                //删除成员
                Intent i = new Intent(mActivity, SelectMemberActivity.class);
                // Both child screens share request code 3. onActivityResult tells them apart only
                // by result code: 3 closes this screen too, 4 reloads the team.
                startActivityForResult(i, 3);
                break;
            case R.id.layout_team:
                //编辑团队名称
                Intent i_name = new Intent(mActivity, EditTeamNameActivity.class);
                // Passes the currently shown name so the edit screen can start from it. It is
                // empty if the load has not finished.
                i_name.putExtra("name", name);
                startActivityForResult(i_name, 3);
                break;
            case R.id.layout_qr_code:
                // Ignores the tap until initHttp has stored a team with data, because the QR
                // screen needs its id.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                Intent i_qr_code = new Intent(mActivity, ScanAddActivity.class);
                i_qr_code.putExtra("companyId", bean.getData().getId());
                startActivity(i_qr_code);
                break;
            case R.id.img_head:
                selectedHeadImg();
                break;
        }
    }

    /**
     * 获取团队信息
     */
    private void initHttp() {
        OkHttpUtils.get()
                .url("https://203.0.113.1/api/v2/company/getWorkCompany")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored, so the labels keep their layout defaults.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that is not JSON is logged and dropped. Any other status besides
                        // "1" and "401" changes nothing.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            // The same reply is parsed a second time with Gson into the typed
                            // bean. The activity keeps this bean for the QR-code click.
                            bean = GsonUtils.fromJson(response, CompanyItemBean.class);
                            if (bean.getData() != null) {
                                companyId = bean.getData().getId();
                                GlideUtils.load(bean.getData().getAvatar(), imgHead);
                                txtName.setText(bean.getData().getName());
                                txt_name_1.setText(bean.getData().getName());
                                name = bean.getData().getName();
                                // The phone label is filled from getNumber(), while the phone
                                // field below takes getPhone().
                                txtPhone.setText(bean.getData().getNumber());
                                phone = bean.getData().getPhone();
                            }
                        } else if ("401".equals(status)) {
                            // Session expiry: clears the token in memory, the static company id
                            // and the saved "user" entry, then hands this activity to the screen
                            // manager's removeAllActivityForLogon.
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    /**
     * Runs only from the OK button of the confirmation dialog. It sends just the token, so the
     * server works out which team from the session.
     */
    private void initHttpDissolve() {
        OkHttpUtils.post()
                .url("https://203.0.113.1/api/v2/company/dissolve")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        String message = jsonObject.optString("message");
                        // Shows the server's message whatever the status, including on failure.
                        toast(message);
                        if ("1".equals(status)) {
                            // Result 3 tells the screen that opened this one that the team is
                            // gone. This screen then closes.
                            setResult(3);
                            finish();
                        } else if ("401".equals(status)) {
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    /**
     * Final step of the avatar chain, called with the URL returned by the upload. An empty or null
     * URL sends nothing. The body is JSON with the token in the query string, unlike the
     * form-encoded calls above.
     */
    private void initHttpHead(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("avatar", imgUrl);
            map.put("id", companyId);
            OkHttpUtils.postString()
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .url("https://203.0.113.1/api/v2/company/saveCompany" + "?TokenID=" + MyApplication.getInstance().getTokenID())
                    .content(GsonUtils.toJson(map))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            String status = jsonObject.optString("status");
                            CompanyItemBean bean = GsonUtils.fromJson(response, CompanyItemBean.class);
                            // The new avatar is already shown before this request, so a failure
                            // only shows the server message and does not restore the old image.
                            if ("1".equals(status)) {
                                toast("编辑头像成功");
                            } else {
                                toast(jsonObject.optString("message"));
                                if ("401".equals(status)) {
                                    MyApplication.getInstance().setTokenID("");
                                    MyApplication.companyId = "";
                                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base class sets up mImmersionBar. Here mTopView is sized as the status bar, then a
        // separate bar instance switches to dark status-bar text, with 0.2 as the fallback alpha
        // for devices that cannot darken the font.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    public void initDialog() {
        // Uses the shared confirmation layout, with only its title text replaced.
        View view = View.inflate(mActivity, R.layout.dialog_common, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTitle.setText("您确定解散团队吗？");
        TextView okBtn = (TextView) view.findViewById(R.id.btn_ok);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the request before dismissing. The result is handled later in
                // initHttpDissolve's callback, not here.
                initHttpDissolve();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 from either child screen closes this screen as well and passes 3 on to its own
        // caller.
        if (requestCode == 3 && resultCode == 3) {
            setResult(3);
            finish();
        } else if (requestCode == 3 && resultCode == 4) {
            initHttp();
        }
        // Checked separately from the request-code-3 branch because the image selector uses its
        // own request code.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Get Image Path List
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList != null && pathList.size() > 0) {
                    //只选择了一张照片，取第一张
                    String path = pathList.get(0);

                    // Decodes the full file into a Bitmap and hands it to the preview dialog.
                    // Nothing is uploaded until the handler gets message 107.
                    preview(BitmapFactory.decodeFile(path));
                }
            }
        }
    }

    public void preview(Bitmap bitmap) {
        if (dialogUtils == null) {
            // The dialog posts its outcome as messages to handler.
            dialogUtils = new DialogUtils(mActivity, handler);
        }
        dialogUtils.ImageDaialog(bitmap);
    }

    /**
     * 选择头像
     * 开发者需注意，一旦出现permissionSuccess方法的回调则说明系统权限的申请通过，反之出现permissionFail
     */
    private void selectedHeadImg() {
        // Asks for camera and storage access together under request code 12. The selector opens
        // only in permissionSuccess.
        ZbPermission.with(mActivity).addRequestCode(12)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).request(new ZbPermission.ZbPermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                imageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.colorPrimary))//状态栏颜色
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))//标题栏背景颜色
                        .titleSubmitTextColor(getResources().getColor(R.color.white))//标题栏右侧按钮文本颜色
                        .titleTextColor(getResources().getColor(R.color.white))//标题栏文字颜色
                        .singleSelect()
                        .showCamera()
                        .filePath("/temp/picture")
                        .requestCode(REQUEST_CODE)
                        .build();
                ImageSelector.open(mActivity, imageConfig);   // 开启图片选择器
            }

            @Override
            public void permissionFail(int requestCode) {
                toast("成功授予Contact拍照权限: ");
            }
        });
    }

    /**
     * 保存图片的方法
     *
     * @param bitmap 图片
     * @return 图片的路径
     */
    public String bitmapToFile(Bitmap bitmap) {
        // Writes into the cache directory chosen by getDiskCacheDir, so the file needs no separate
        // storage location.
        String sdPath = getDiskCacheDir(mActivity);
        DateFormat formatter = new DateFormat();
        // Names the file from the current time. The hour uses the 12-hour field hh, so 3 pm is
        // written as 03.
        String name = formatter.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".ppg";

        String picPath = sdPath + "/" + name;
        File outImage = new File(picPath);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // JPEG at quality 100 is written through the stream opened above. The stream is not closed
        // here.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Returns the path that was built, not a path read back from the file system.
        return picPath;
    }

    /**
     * 如果有SD卡系统默认使用SD卡上的文件路径，如果无SD卡系统默认使用手机存储空间上的文件路径
     *
     * @param ctx 上下文
     * @return 返回文件缓存路径
     */
    public static String getDiskCacheDir(Context ctx) {
        String cachePath;
        // Uses the app's external cache when shared storage is mounted, or when it is built in
        // rather than removable. Otherwise it uses the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = ctx.getExternalCacheDir().getPath();
        } else {
            cachePath = ctx.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Receives the preview dialog's messages on the main thread. Message 107 carries the bitmap in
     * its data bundle under "photo".
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 107:
                    //更新头像
                    Bitmap bitmap = bundle.getParcelable("photo");
                    // Saves the bitmap to a cache file and uploads that file's absolute path.
                    File file = new File(bitmapToFile(bitmap));
                    String path = file.getAbsolutePath();
                    httpUploadImg(path);
                    break;
                case 108:
                    //重新选择
                    selectedHeadImg();
                    break;
            }
        }
    };

    /**
     * 上传头像图片
     *
     * @param path 本地路径
     */
    private void httpUploadImg(String path) {
        // Shows the spinner on the main thread before the request. Both callbacks dismiss it.
        loading.show();
        OkHttpUtils
                .post()
                .addFile("pictureFile", "" + System.currentTimeMillis(), new File(path))
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .url("https://203.0.113.1/image/upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("TeamDetail", "uploadPicture: onError" + e.getLocalizedMessage());
                        loading.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("TeamDetail", "uploadPicture: onResponse" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loading.dismiss();
                            return;
                        }
                        // The status field is not checked. optString gives an empty string when
                        // "filePath" is missing, in which case initHttpHead sends no save.
                        String imgUrl = jsonObject.optString("filePath");
                        // Shows the uploaded image right away, before the save request confirms
                        // it.
                        GlideUtils.load(mActivity, imgUrl, imgHead);
                        initHttpHead(imgUrl);
                        loading.dismiss();
                    }
                });
    }

    /**
     * 放宽VmPolicy，避免拍照时文件Uri暴露异常
     */
    @SuppressLint("NewApi")
    private void initPhotoError() {
        // Installs a VmPolicy built from an empty builder, which replaces the current VM policy so
        // a file Uri passed to the camera is not flagged. detectFileUriExposure is called after
        // the build, so it does not change the installed policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
