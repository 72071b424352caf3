/*
 * Collects a new category's name, keywords, description, two sort numbers, a visibility flag and
 * two uploaded images, then saves it through a JSON POST. Images take a long path: a tap records
 * which slot is targeted and asks for camera and storage permissions, the picker returns a file
 * path, the decoded bitmap goes to a dialog built with this activity's handler, and message 107
 * makes the handler write the bitmap to the cache directory and upload it. The upload response
 * stores the returned URL in pic1 or pic2 and shows it. On a successful save the activity opens
 * FirstSortActivity with the new category's name and id.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CategoryBean;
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
 * 描述：新建分类
 */
public class NewSortActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_keyword)
    EditText editKeyword;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.edit_serial_number_1)
    EditText editSerialNumber1;
    @BindView(R.id.edit_serial_number_2)
    EditText editSerialNumber2;
    @BindView(R.id.img_picture_1)
    ImageView imgPicture1;
    @BindView(R.id.img_picture_2)
    ImageView imgPicture2;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_return)
    ImageView btnReturn;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.group1)
    RadioGroup group1;
    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Request body for the save call; each successful validation puts the same nine keys, so a
     * retry overwrites every earlier value.
     */
    private Map<String,Object> map = new HashMap<>();

    /**
     * Passed to the image selector as its request code and checked in onActivityResult to pick out
     * the selector's result.
     */
    private static final int REQUEST_CODE = 110;

    DialogUtils dialogUtils;
    ImageConfig imageConfig;
    /**
     * Image slot the next upload fills: 1 for the banner, 2 for the main picture, -1 until an
     * image view is tapped. It is read only when an upload response arrives.
     */
    private int tag = -1;
    /**
     * Uploaded URLs for the two slots; saving is refused while either is still empty.
     */
    private String pic1 = "";
    private String pic2 = "";
    /**
     * Visibility flag sent as "isShow": 1 for radio1, 0 for radio2.
     */
    private int isShow = -1;
    /**
     * Taken from the launching intent's "level" extra and sent unchanged in the save body.
     */
    private String level = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_sort;
    }

    @Override
    protected void initData() {

    }

    /**
     * One spinner shared by the save and upload calls, shown before each request and dismissed in
     * its callbacks.
     */
    private KProgressHUD loading;
    @Override
    protected void initView() {
        // Pan mode moves the window instead of resizing it when the keyboard opens over the lower
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        String title = getIntent().getStringExtra("title");
        level = getIntent().getStringExtra("level");
        txtTitle.setText(title);
        // Starts at 1, so a save without any change to the radio group sends 1.
        isShow = 1;
        group1.setOnCheckedChangeListener(this);
        initPhotoError();
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves isShow unchanged.
        switch (checkedId) {
            case R.id.radio1:
                isShow = 1;
                break;
            case R.id.radio2:
                isShow = 0;
                break;
        }
    }

    @OnClick({R.id.btn_save, R.id.img_picture_1, R.id.img_picture_2, R.id.btn_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Checks run in field order and stop at the first gap, so only one prompt shows
                // per tap. A field holding only spaces counts as empty, because each value is
                // trimmed before the check and again when it is stored.
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    toast("请输入分类名称");
                } else if (TextUtils.isEmpty(editKeyword.getText().toString().trim())) {
                    toast("请输入关键字");
                } else if (TextUtils.isEmpty(editContent.getText().toString().trim())) {
                    toast("请描述一下您的商品");
                } else if (TextUtils.isEmpty(editSerialNumber1.getText().toString().trim())) {
                    toast("请输入排序");
                } else if (TextUtils.isEmpty(editSerialNumber2.getText().toString().trim())) {
                    toast("请输入特卖排序");
                } else if (TextUtils.isEmpty(pic1)) {
                    toast("请选择广告图片");
                } else if (TextUtils.isEmpty(pic2)) {
                    toast("请选择主图");
                } else {
                    map.put("name",editName.getText().toString().trim());
                    map.put("keywords",editKeyword.getText().toString().trim());
                    map.put("frontDesc",editContent.getText().toString().trim());
                    map.put("sortOrder",editSerialNumber1.getText().toString().trim());
                    map.put("saleSort",editSerialNumber2.getText().toString().trim());
                    map.put("bannerUrl",pic1);
                    map.put("imgUrl",pic2);
                    map.put("isShow",isShow);
                    map.put("level",level);
                    // Runs only once all seven checks pass.
                    initHttp();
                }
                break;
            case R.id.img_picture_1:
                // The slot must be set before the picker opens, because the upload callback reads
                // it much later to decide which field and image view get the URL.
                tag = 1;
                selectedHeadImg();
                break;
            case R.id.img_picture_2:
                tag = 2;
                selectedHeadImg();
                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }

    //保存
    private void initHttp() {
        // Every branch of both callbacks dismisses the spinner.
        loading.show();
        OkHttpUtils.postString()
                .url("https://203.0.113.10/admin/v2/category/save?TokenID=" + MyApplication.getInstance().getTokenID())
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
                        // A body that is not valid JSON leaves this null, and the method returns
                        // without any message.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        String status = jsonObject.optString("status");
                        // The status is compared as a string, so a JSON number 1 also matches,
                        // since optString turns it into text.
                        if ("1".equals(status)) {
                            toast("保存成功");
                            // The body is parsed a second time into CategoryBean to read the new
                            // record's name and id for the next screen.
                            CategoryBean bean = GsonUtils.fromJson(response,CategoryBean.class);
                            Intent intent = new Intent(mActivity,FirstSortActivity.class);
                            intent.putExtra("name",bean.getData().getName());
                            intent.putExtra("id",bean.getData().getId());
                            startActivity(intent);
                        }else {
                            toast(jsonObject.optString("message"));
                            // On status 401 the token, company id and stored user record are
                            // cleared, and the activity manager is asked to remove activities for
                            // logon.
                            if("401".equals(status)){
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
        // A cancelled picker or any other request code is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // The selector runs in single-select mode, so only the first path is used.
            if (pathList != null && pathList.size() > 0) {
                String path = pathList.get(0);
                // Decoding is synchronous on the main thread, and the dialog receives the
                // full-size bitmap.
                preview(BitmapFactory.decodeFile(path));
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The top view serves as the status-bar spacer, and a second builder then sets dark
        // status-bar text with fitsSystemWindows.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();  //状态栏字体是深色
    }
    /**
     * 拍照上传
     */
    public void preview(Bitmap bitmap) {
        // The dialog helper is created once and keeps this activity's handler, so later previews
        // reuse it.
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(mActivity, handler);
        }
        dialogUtils.ImageDaialog(bitmap);
    }

    /**
     * 申请权限后打开图片选择器
     */
    private void selectedHeadImg() {
        // The picker opens only after all three permissions are granted; on failure a toast is the
        // only result.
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
                        // The result comes back to onActivityResult under REQUEST_CODE.
                        ImageSelector.open(mActivity, imageConfig);   // 开启图片选择器
                    }

                    @Override
                    public void permissionFail(int requestCode) {
                        toast("成功授予Contact拍照权限: ");
                    }
                });
    }


    public String bitmapToFile(Bitmap bitmap) {
        // The file name uses the current time to the second with a 12-hour hour field, so two
        // saves within one second get the same path.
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
        // The external cache is used when external storage is mounted or built in, and the
        // internal cache otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = ctx.getExternalCacheDir().getPath();
        } else {
            cachePath = ctx.getCacheDir().getPath();
        }
        return cachePath;
    }

    /**
     * Created on the main thread, so handleMessage runs there. Messages come from the dialog
     * helper, which receives this handler in preview.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {// 不同的消息分发
                // Message 107 carries a bitmap under "photo". The handler writes it to a cache
                // file and uploads it, so the dialog's result reaches the server.
                case 107:
                    Bitmap bitmap = bundle.getParcelable("photo");
                    File pathfile = new File(bitmapToFile(bitmap));
                    String path = pathfile.getAbsolutePath();
                    httpUploadImg(path);
                    break;
                // Message 108 restarts the permission check and picker for the same slot, because
                // tag keeps its value.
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
        // The upload is a multipart form: the file goes under "file" with a name made from the
        // current millisecond time, and the token is sent as a form field.
        loading.show();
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
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            loading.dismiss();
                            return;
                        }
                        // The "data" field of the response is taken as the image URL. If it is
                        // absent, optString returns an empty string, and that string is still
                        // stored and loaded.
                        String imgUrl = jsonObject.optString("data");
                        // If no slot has been chosen (tag is still -1), the URL is discarded.
                        if(tag == 1){
                            pic1 = imgUrl;
                            GlideUtils.load(pic1, imgPicture1);
                        }else if(tag == 2){
                            pic2 = imgUrl;
                            GlideUtils.load(pic2, imgPicture2);
                        }
                        loading.dismiss();
                    }
                });
    }

    /**
     * 重置 StrictMode 的 VmPolicy
     */
    @SuppressLint("NewApi")
    private void initPhotoError() {
        // Installs a new VM policy built from a fresh builder, which replaces any policy already
        // in place.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
