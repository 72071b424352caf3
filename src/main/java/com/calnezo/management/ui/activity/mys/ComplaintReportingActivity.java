package com.calnezo.management.ui.activity.mys;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.ui.adapter.ComplaintReportingAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MyDateUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.PictureUtil;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉举报：选择投诉原因、发生时间，上传图片，填写问题描述和联系电话后提交
 */
public class ComplaintReportingActivity extends BaseActivity {
    @BindView(R.id.checkbox_1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox_2)
    CheckBox checkbox2;
    @BindView(R.id.checkbox_3)
    CheckBox checkbox3;
    @BindView(R.id.checkbox_4)
    CheckBox checkbox4;
    @BindView(R.id.checkbox_5)
    CheckBox checkbox5;
    @BindView(R.id.checkbox_6)
    CheckBox checkbox6;
    @BindView(R.id.checkbox_7)
    CheckBox checkbox7;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.layout_select_time)
    LinearLayout layoutSelectTime;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.edit_problem)
    EditText editProblem;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int REQUEST_IMAGE_GET = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_COMMIT = 2;
    private static final String IMAGE_FILE_NAME = "complaint_picture.jpg";

    /** 图片地址，"" 是添加图片的占位 */
    private List<String> imgs = new ArrayList<>();
    private ComplaintReportingAdapter adapter;
    /** 正在选择图片的位置 */
    private int position;
    private boolean isWaitting = false;
    private String tempImgs = "";
    private KProgressHUD loading;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_complaint_reporting;
    }

    @Override
    protected void initData() {
        initTitle("投诉举报");
    }

    @Override
    protected void initView() {
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imgs.add("");
        adapter = new ComplaintReportingAdapter(this, imgs);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.layout_select_time, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_select_time:
                hideSoftKeyBoard();
                selectDate();
                break;
            case R.id.btn_commit:
                if (isWaitting) {
                    return;
                }
                if (TextUtils.isEmpty(getReasons())) {
                    toast("请选择投诉原因！");
                    return;
                }
                if (TextUtils.isEmpty(editProblem.getText().toString().trim())) {
                    toast("请填写问题描述！");
                    return;
                }

                tempImgs = "";
                for (String img : imgs) {
                    if (TextUtils.isEmpty(img)) {
                        continue;
                    }
                    if (!tempImgs.isEmpty()) {
                        tempImgs += ",";
                    }
                    tempImgs += img;
                }

                initHttp();
                break;
            default:
                break;
        }
    }

    /**
     * 勾选的投诉原因，用 "," 隔开
     */
    private String getReasons() {
        CheckBox[] boxes = {checkbox1, checkbox2, checkbox3, checkbox4, checkbox5, checkbox6, checkbox7};
        String reasons = "";
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                if (!reasons.isEmpty()) {
                    reasons += ",";
                }
                reasons += box.getText().toString();
            }
        }
        return reasons;
    }

    // 先选日期再选时间
    private void selectDate() {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        long time = calendar.getTimeInMillis();
                        txtTime.setText(MyDateUtils.getDateByCurrentTiem(time) + " " + MyDateUtils.getTime2(time));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void initHttp() {
        isWaitting = true;
        btnCommit.setAlpha(0.5f);
        btnCommit.setText("提交中");

        OkHttpUtils.post()
                .url("https://203.0.113.10/api/v2/customer/submitComplaint")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("reasons", getReasons())
                .addParams("time", txtTime.getText().toString().trim())
                .addParams("pictures", tempImgs)
                .addParams("content", editProblem.getText().toString().trim())
                .addParams("phone", editPhone.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        resetCommit();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resetCommit();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("status") == 1) {
                                toast("提交成功");
                                Intent intent = new Intent(mActivity, CommitSuccessActivity.class);
                                startActivityForResult(intent, REQUEST_COMMIT);
                            } else {
                                toast(jsonObject.optString("message"));
                                // 401: 登录失效，清除登录信息并返回登录页
                                if (jsonObject.optInt("status") == 401) {
                                    MyApplication.getInstance().setTokenID("");
                                    MyApplication.companyId = "";
                                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void resetCommit() {
        isWaitting = false;
        btnCommit.setAlpha(1f);
        btnCommit.setText("提交");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 选择本地照片或拍照，结果放到 position 处
     */
    public void showChoosePicDialog(int position) {
        this.position = position;
        PictureUtil.mkdirMyPetRootDirectory();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("添加图片");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                        } else {
                            pickImage();
                        }
                        break;
                    case TAKE_PICTURE: // 拍照
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                        } else {
                            imageCapture();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    private void pickImage() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setType("image/*");
        // 判断有无合适的选图通道
        if (pickIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickIntent, REQUEST_IMAGE_GET);
        } else {
            toast("未找到图片查看器");
        }
    }

    // 进行拍照
    private void imageCapture() {
        File pictureFile = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
        Intent intent;
        Uri pictureUri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //添加uri访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //7.0需要用provider来保存mediaMessage
            pictureUri = FileProvider.getUriForFile(this, "com.calnezo.management.fileprovider", pictureFile);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureUri = Uri.fromFile(pictureFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    // 检查权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                }
                break;
            case 300:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageCapture();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMIT) {
            // 提交成功页点了返回
            if (resultCode == 2) {
                finish();
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_GET: // 图库选取图片
                    setImage(PictureUtil.getImageFilePath(this, data));
                    break;
                case REQUEST_IMAGE_CAPTURE: // 拍照
                    File pictureFile = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
                    setImage(pictureFile.getPath());
                    break;
                default:
                    break;
            }
        }
    }

    public void setImage(String imgurl) {
        LogUtils.i("ComplaintReporting", "图片路径：" + imgurl);
        handler.sendEmptyMessage(1);
        String filename = imgurl.substring(imgurl.lastIndexOf("/") + 1);
        String compressImgPath = compressBmpToFile(imgurl, filename);
        if (compressImgPath == null) {
            handler.sendEmptyMessage(2);
            return;
        }

        // 上传图片
        OkHttpUtils.post()
                .addFile("pictureFile", System.currentTimeMillis() + "", new File(compressImgPath))
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .url("https://203.0.113.10/image/upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("ComplaintReporting", "uploadPicture: onError" + e.getLocalizedMessage());
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("ComplaintReporting", "uploadPicture: onResponse" + response);
                        handler.sendEmptyMessage(2);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        String imgUrl = jsonObject.optString("filePath");
                        if (TextUtils.isEmpty(imgUrl)) {
                            return;
                        }
                        // 占位处放入图片后再补一个占位；点已有图片则替换它
                        boolean wasPlaceholder = "".equals(imgs.get(position));
                        imgs.set(position, imgUrl);
                        if (wasPlaceholder) {
                            imgs.add("");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public String compressBmpToFile(String url, String name) {
        String sUrl = null;
        Bitmap bmp = getSmallBitmap(url);
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        try {
            sUrl = Environment.getExternalStorageDirectory().getPath() + "/nmg/" + name;
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/nmg");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(new File(sUrl));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();
        } catch (Exception e) {
            LogUtils.i("ComplaintReporting", "compressBmpToFile:" + e.getLocalizedMessage());
        }
        return sUrl;
    }

    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 800, 480);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loading.show();
                    break;
                case 2:
                    loading.dismiss();
                    break;
            }
        }
    };
}
