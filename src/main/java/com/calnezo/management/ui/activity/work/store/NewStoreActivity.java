/*
 * Creates or edits a shop: if the launching intent holds a StoreMessageBean with data under
 * "bean", the form is prefilled and the title shows editing. Tapping the picture requests camera
 * and storage permissions, opens a single-choice image picker, decodes the chosen file and passes
 * the bitmap to DialogUtils; handler message 107 then writes a bitmap to the cache directory and
 * uploads it, and the returned URL becomes avatar. Save validates name, avatar and description,
 * fills map and posts it as JSON. On success an edit reopens StoreMessageActivity and a new shop
 * returns result 1; status 401 clears the login state.
 */
package com.calnezo.management.ui.activity.work.store;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.StoreMessageBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.DialogUtils;
import com.calnezo.management.utils.GlideLoader;
import com.calnezo.management.utils.GlideUtils;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.permission.ZbPermission;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：新建商铺 / 编辑商铺（商铺名称、商铺图片、商铺简介、标签）
 * 从我的商铺进入时新建，成功后返回 1；从商城信息的编辑进入时带 "bean"，保存后重新打开商城信息。
 */
public class NewStoreActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.btn_return)
    ImageView btnReturn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_tags)
    EditText editTags;

    /**
     * Request body for the save call; it is cleared at each save, so an id or values from an
     * earlier attempt never carry over.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * Passed to the image picker as its request code and checked in onActivityResult, so the two
     * uses must stay equal.
     */
    private static final int REQUEST_CODE = 110;

    DialogUtils dialogUtils;
    ImageConfig imageConfig;
    /**
     * Non-null only when the screen is opened for editing; its data supplies the id sent with the
     * save.
     */
    private StoreMessageBean bean;
    /**
     * Image URL for the shop; it is set from the bean when editing and replaced by each upload
     * response, and save refuses to proceed while it is empty.
     */
    private String avatar = "";
    private KProgressHUD loading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_store;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Pan mode moves the window so the focused field stays visible above the keyboard, instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        // Prefilling requires both the bean and its data; a bean with null data leaves the form
        // empty with the new-shop title.
        bean = (StoreMessageBean) getIntent().getSerializableExtra("bean");
        if (bean != null && bean.getData() != null) {
            txtTitle.setText("编辑商铺");
            editName.setText(bean.getData().getName());
            editContent.setText(bean.getData().getShopkeeperDescription());
            if (bean.getData().getTags() != null) {
                // Tags are shown joined with a full-width comma, one of the separators getTags
                // splits on, so unchanged tags come back as the same list.
                editTags.setText(TextUtils.join("，", bean.getData().getTags()));
            }
            if (!TextUtils.isEmpty(bean.getData().getAvatar())) {
                avatar = bean.getData().getAvatar();
                GlideUtils.load(avatar, imgHead);
            }
        } else {
            txtTitle.setText("新建商铺");
        }
        initPhotoError();
    }

    @OnClick({R.id.btn_save, R.id.img_head, R.id.btn_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Checks run in the order name, picture, description, and only the first failing
                // one is reported.
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    toast("请输入商铺名称");
                } else if (TextUtils.isEmpty(avatar)) {
                    toast("请选择商铺图片");
                } else if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    toast("请输入商铺简介");
                } else {
                    map.clear();
                    if (bean != null && bean.getData() != null) {
                        // Only edits send an id; a new shop's request carries just name, avatar,
                        // description and tags.
                        map.put("id", bean.getData().getId());
                    }
                    map.put("name", editName.getText().toString().trim());
                    map.put("avatar", avatar);
                    map.put("shopkeeperDescription", editContent.getText().toString().trim());
                    map.put("tags", getTags());
                    initHttp();
                }
                break;
            case R.id.img_head:
                selectedHeadImg();
                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }

    /**
     * 标签：用逗号或顿号隔开
     */
    private List<String> getTags() {
        List<String> tags = new ArrayList<>();
        // Splits on the ASCII comma, the full-width comma or the enumeration comma and drops blank
        // pieces; for example "a, b,，c" splits into "a", " b", "" and "c", which become [a, b, c]
        // after trimming and skipping the empty piece.
        for (String tag : editTags.getText().toString().split("[,，、]")) {
            if (!TextUtils.isEmpty(tag.trim())) {
                tags.add(tag.trim());
            }
        }
        return tags;
    }

    //保存
    private void initHttp() {
        // The progress HUD is shown here and dismissed in both callbacks, including when the body
        // is not JSON.
        loading.show();
        OkHttpUtils.postString()
                .url("https://203.0.113.10/admin/v2/nideshop/save?TokenID=" + MyApplication.getInstance().getTokenID())
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading.dismiss();
                        JSONObject jsonObject = null;
                        try {
                            // A body that fails to parse leaves jsonObject null, and the method
                            // returns without showing a message.
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        String status = jsonObject.optString("status");
                        // status is read with optString, so a numeric 1 and the string "1" both
                        // match.
                        if ("1".equals(status)) {
                            toast("保存成功");
                            // The edit flow opens StoreMessageActivity with tag "1"; the create
                            // flow reports result code 1 to the caller instead. Both then close
                            // this screen.
                            if (bean != null) {
                                Intent intent = new Intent(mActivity, StoreMessageActivity.class);
                                intent.putExtra("tag", "1");
                                startActivity(intent);
                            } else {
                                setResult(1);
                            }
                            finish();
                        } else {
                            toast(jsonObject.optString("message"));
                            // Status 401 wipes the token, the company id and the stored user, then
                            // hands off to removeAllActivityForLogon.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's own picker request is handled; cancelled
        // picks are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && pathList.size() > 0) {
                // Single-select mode is configured, so only the first path is used.
                String path = pathList.get(0);
                // The full-size decoded bitmap goes to the dialog; the upload happens later, when
                // the handler receives message 107.
                preview(BitmapFactory.decodeFile(path));
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView takes the status bar's place, and the second ImmersionBar call requests dark
        // status bar text and fits the content to the system windows.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();  //状态栏字体是深色
    }

    /**
     * 拍照上传
     */
    public void preview(Bitmap bitmap) {
        // Created lazily once and reused; it receives handler, whose messages 107 and 108 continue
        // the flow.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(mActivity, handler);
        }
        dialogUtils.ImageDaialog(bitmap);
    }

    /**
     * 申请权限后打开图片选择器
     */
    private void selectedHeadImg() {
        // The picker opens from permissionSuccess; on permissionFail the user is asked by toast to
        // grant camera and storage.
        ZbPermission.with(mActivity)
                .addRequestCode(12)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request(new ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionSuccess(int requestCode) {
                        imageConfig = new ImageConfig.Builder(
                                new GlideLoader())
                                // 状态栏颜色
                                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                                // 标题的背景颜色
                                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                // 提交按钮字体的颜色
                                .titleSubmitTextColor(getResources().getColor(R.color.white))
                                // 标题颜色
                                .titleTextColor(getResources().getColor(R.color.white))
                                // 开启单选
                                .singleSelect()
                                // 开启拍照功能
                                .showCamera()
                                // 拍照后存放的图片路径
                                .filePath("/temp/picture")
                                .requestCode(REQUEST_CODE)
                                .build();
                        ImageSelector.open(mActivity, imageConfig);   // 开启图片选择器
                    }

                    @Override
                    public void permissionFail(int requestCode) {
                        toast("请授予拍照和存储权限");
                    }
                });
    }

    public String bitmapToFile(Bitmap bitmap) {
        // The file goes into the directory chosen by getDiskCacheDir and is named from the current
        // time to the second, so two saves within the same second use the same path.
        String sdPath = getDiskCacheDir(mActivity);
        //拼接文件名
        String fileName = DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".ppg";
        String picPath = sdPath + "/" + fileName;
        File outImage = new File(picPath);
        OutputStream out = null;
        try {
            out = new FileOutputStream(outImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 将得到的bitmap保存到缓存目录
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return picPath;
    }

    public static String getDiskCacheDir(Context ctx) {
        String cachePath;
        // The external cache is used when storage is mounted or built in, and the internal cache
        // only when storage is removable and not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = ctx.getExternalCacheDir().getPath();
        } else {
            cachePath = ctx.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Handler bound to the looper of the thread that constructs the activity. Message 107 must
     * carry a Bitmap under "photo", which is written to a file and uploaded; message 108 reopens
     * the permission and picker flow.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {// 不同的消息分发
                case 107:
                    Bitmap bitmap = bundle.getParcelable("photo");
                    File pathfile = new File(bitmapToFile(bitmap));
                    httpUploadImg(pathfile.getAbsolutePath());
                    break;
                case 108:
                    selectedHeadImg();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 上传图片
     */
    private void httpUploadImg(String path) {
        loading.show();
        // Multipart upload: the file part named "file" uses the current milliseconds as its file
        // name, and TokenID is sent as a form field.
        OkHttpUtils.post()
                .addFile("file", System.currentTimeMillis() + "", new File(path))
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .url("https://203.0.113.10/admin/v2/upload/uploadQinuiCloud")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("upload", "uploadPicture: onError" + e.getLocalizedMessage());
                        loading.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("upload", "uploadPicture: onResponse" + response);
                        loading.dismiss();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        // The response's data field becomes the new avatar without any status
                        // check; if data is missing, optString yields an empty string, so avatar
                        // becomes empty and the next save stops at the picture check.
                        avatar = jsonObject.optString("data");
                        GlideUtils.load(avatar, imgHead);
                    }
                });
    }

    /**
     * 重置 StrictMode 的 VmPolicy
     */
    @SuppressLint("NewApi")
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
