/*
 * Lets the user edit a profile: avatar, name, sex and region, with the phone number shown
 * read-only. Starting values come from the launching intent. Region choices come back from
 * AreaListActivity. A picked photo is previewed in a DialogUtils dialog that is given the handler;
 * the handler writes the bitmap to the cache directory and uploads it to get headUrl. The shared
 * map collects region fields as they are picked, and the title's right-hand button adds avatar,
 * name and sex before posting everything to the profile update endpoint.
 */
package com.calnezo.management.ui.activity.mys;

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
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.UserInfoBean;
import com.calnezo.management.ui.activity.addressbook.AreaListActivity;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalDataActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.img_head)
    XcroundRectImageView img_head;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.layout_sex)
    LinearLayout layoutSex;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.layout_area)
    LinearLayout layoutArea;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    /**
     * Request body for the update call. Region keys go in only when a region is picked in this
     * session, so an unchanged region is not sent. Avatar, name and sex are written on each
     * submit, overwriting earlier values.
     */
    private Map<String, Object> map = new HashMap<>();
    private KProgressHUD loading;
    /**
     * Holds the remote avatar URL, not a local path. It is set from the intent extra or from the
     * upload response, and it must be non-empty before submit.
     */
    private String headUrl = "";//选择照片后的路径
    private String phone = "";
    private UserInfoBean bean;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initData() {

        // The right-hand "完成" button checks avatar, name, sex and region in that order and stops
        // with a toast at the first empty one. Region is checked only as the text on screen; the
        // map gets its region keys from onActivityResult.
        initTitle("编辑个人资料")
                .setRightTextColor(getResources().getColor(R.color.blue_title))
                .setRightText("完成")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(TextUtils.isEmpty(headUrl)){
                            toast("请选择头像");
                            return;
                        }
                        if(TextUtils.isEmpty(txtName.getText().toString().trim())){
                            toast("请填写姓名");
                            return;
                        }
                        if(TextUtils.isEmpty(txtSex.getText().toString().trim())){
                            toast("请选择性别");
                            return;
                        }
                        if(TextUtils.isEmpty(txtArea.getText().toString().trim())){
                            toast("请选择区域");
                            return;
                        }
                        map.put("uHeadimgurl",headUrl);
                        map.put("uName",txtName.getText().toString().trim());
                        map.put("uSex",txtSex.getText().toString().trim());
                        initHttp();
                    }
                });



    }

    @Override
    protected void initView() {
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);

        // These extras may be absent, so headUrl and phone can be null here. TextUtils.isEmpty
        // treats null as empty, so the submit check still rejects a missing avatar.
        headUrl = getIntent().getStringExtra("headUrl");
        phone = getIntent().getStringExtra("phone");
        bean=(UserInfoBean) getIntent().getSerializableExtra("userbean");
        if(!TextUtils.isEmpty(headUrl)){
            GlideUtils.load(this,headUrl,img_head);
        }
        if(!TextUtils.isEmpty(phone)){
            txtPhone.setText(phone);
        }
        // The region text is province, city and country joined with no separator; for example,
        // parts A, B and C show as "ABC".
        if(bean!=null){
            txtArea.setHint("");
            txtSex.setHint("");
            txtName.setText(""+bean.getData().getNickname());
            txtSex.setText(""+bean.getData().getSex());
            txtArea.setText(bean.getData().getProvince()+bean.getData().getCity()+bean.getData().getCountry());
        }
        initPhotoError();
    }

    /**
     * Request code 1 for the area list must match the check in onActivityResult, which also
     * expects result code 3.
     */
    @OnClick({R.id.img_head , R.id.layout_sex, R.id.layout_area})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_head:
                selectedHeadImg();
                break;
            case R.id.layout_sex:
                initDialog();
                break;
            case R.id.layout_area:
                Intent intent=new Intent(mActivity, AreaListActivity.class);
                startActivityForResult(intent,1);
                break;
                default:
                    break;
        }
    }

    /**
     * Posts the map as JSON, with the token as a query parameter. Status "1" closes the screen
     * with result code 1. Any other status shows the server message, and "401" also clears the
     * stored token, company id and cached user before handing the activity stack to the login
     * flow. A body that isn't JSON is only logged.
     */
    private void initHttp(){
        OkHttpUtils.postString()
                .url("https://203.0.113.10/api/v2/user/updateMe?TokenID="+ MyApplication.getInstance().getTokenID())
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        if ("1".equals(status)) {
                            toast("修改成功");
                            setResult(1);
                            finish();
                        }else{
                            toast(jsonObject.optString("message"));
                            if("401".equals(status)){
                                //跳转去登录页面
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选中省市区返回
        if (requestCode == 1 && resultCode == 3) {
          String allName = data.getStringExtra("allName");
            String provinceStr = data.getStringExtra("provinceStr");
            String cityStr = data.getStringExtra("cityStr");
            String areaStr = data.getStringExtra("areaStr");

            map.put("uProvince",provinceStr);
            map.put("uCity",cityStr);
            map.put("uCountry",areaStr);

            txtArea.setHint("");
            txtArea.setText(allName);
        }
        // The image selector runs in single-select mode, so only the first path is used, and an
        // empty or missing list does nothing. The decoded bitmap is shown for confirmation rather
        // than uploaded directly.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            getContentResolver();
            List<String> mImagePath = data.getStringArrayListExtra("select_result");
            if (mImagePath == null || mImagePath.size() <= 0) {
                return;
            }
            String path = mImagePath.get(0);

            preview(BitmapFactory.decodeFile(path));
        }
    }



    /**
     * Creates the dialog helper once and reuses it. It is given the handler, whose 107 and 108
     * cases upload the photo and reopen the picker.
     */
    public void preview(Bitmap bitmap) {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils(mActivity, handler);
        }
        dialogUtils.ImageDaialog(bitmap);
    }

    private void initDialog(){
        // The click position indexes stringItems directly, so the sheet's order must match this
        // array. The chosen label itself is what later goes out as uSex.
        final String[] stringItems = {"男", "女"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mActivity, stringItems, null);
        dialog.title("选择性别")
                .titleTextSize_SP(14.5f)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtSex.setHint("");
                txtSex.setText(stringItems[position]);
                dialog.dismiss();
            }
        });
    }

    ImageConfig imageConfig ;
    /**
     * Asks for camera and storage permissions under code 12 before opening the picker. The
     * picker's result arrives in onActivityResult under REQUEST_CODE. The config is rebuilt on
     * every grant.
     */
    private  void selectedHeadImg() {
         ZbPermission.with(mActivity)
                .addRequestCode(12)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new ZbPermission.ZbPermissionCallback() {
                    @Override
                    public void permissionSuccess(int requestCode) {
                        imageConfig = new ImageConfig.Builder(new GlideLoader())
                                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                                //下面图片选择页主题色
                                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                                //header标题文字颜色
                                .titleSubmitTextColor(getResources().getColor(R.color.white))
                                .titleTextColor(getResources().getColor(R.color.white))
                                .singleSelect()//是否是单选
                                .showCamera()
                                .filePath("/temp/picture")
                                .requestCode(REQUEST_CODE)
                                .build();
                        ImageSelector.open(mActivity, imageConfig);
                    }
                    @Override
                    public void permissionFail(int requestCode) {
                        toast("成功授予Contact拍照权限: ");
                    }
                });
    }

    private static final int REQUEST_CODE = 110;//选择照片
    /**
     * Writes the bitmap as a full-quality JPEG into the cache directory and returns the path. The
     * name comes from the current time down to seconds, so two saves within the same second get
     * the same name and the later one overwrites the earlier.
     */
    public  String bitmapToFile(Bitmap bitmap) {
        String sdPath = getDiskCacheDir(mActivity);
        DateFormat formatter = new DateFormat();
        String name = formatter.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".ppg";
        String picPath = sdPath + "/" + name;
        File outImage = new File(picPath);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outImage);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return picPath;
    }
    /**
     * Uses the app's external cache directory when external storage is mounted or is not
     * removable. Otherwise it falls back to the internal cache directory.
     */
    public static String getDiskCacheDir(Context ctx) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = ctx.getExternalCacheDir().getPath();
        } else {
            cachePath = ctx.getCacheDir().getPath();
        }
        return cachePath;
    }
    DialogUtils dialogUtils;
    /**
     * The handler is created on the main thread with the activity, so its messages run there and
     * may touch views. Message 107 carries the confirmed bitmap under "photo" in its data bundle;
     * the bitmap is saved to a cache file and uploaded. Message 108 reopens the picker, and other
     * codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 107://照片返回图层框上传头像
                    Bitmap photo = bundle.getParcelable("photo");
                    File file = new File(bitmapToFile(photo));
                    String path = file.getAbsolutePath();
                    httpUploadImg(path);
                    break;
                case 108://跳转照片选择界面
                    selectedHeadImg();
                    break;
            }
        }
    };

    /**
     * Multipart upload that uses the current time in milliseconds as the file name and sends the
     * token as a form field. The spinner is shown first and dismissed on error or after a parsed
     * response.
     */
    private void httpUploadImg(String path){
        loading.show();
        OkHttpUtils.post()
                .addFile("pictureFile", System.currentTimeMillis() + "", new File(path))
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .url("https://203.0.113.10/image/upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("devlog", "uploadPicture: onError" + e.getLocalizedMessage());
                        loading.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("devlog", "uploadPicture: onResponse" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // A missing filePath key gives an empty string, so headUrl becomes empty
                        // and submit asks for an avatar again.
                        String imgUrl = jsonObject.optString("filePath");

                       headUrl = imgUrl;
                        GlideUtils.load(mActivity,headUrl,img_head);

                        loading.dismiss();
                    }
                });
    }

    @SuppressLint("NewApi")
    private void initPhotoError() {
        // Installs, for the whole process, a VM policy built from a builder with nothing enabled,
        // replacing any earlier policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }
}
