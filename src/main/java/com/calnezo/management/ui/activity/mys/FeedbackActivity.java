/*
 * Lets the user attach photos and a text note and submit them as feedback. Each photo is taken
 * with the camera (or, through request 200, picked from the gallery), downscaled, recompressed to
 * a JPEG on external storage and uploaded at once. The server path that comes back replaces the
 * tapped grid slot in imgs, and a new empty slot is appended. Submitting joins those paths with
 * commas and posts them with the note and the session token. A Handler shows and hides the
 * progress HUD around each upload, and isWaitting ignores repeat submits until the request
 * answers.
 */
package com.calnezo.management.ui.activity.mys;

import android.Manifest;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.ui.adapter.FeedbackAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.PictureUtil;
import com.calnezo.management.utils.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.rv_sign_imgs)
    RecyclerView recyclerView;
    @BindView(R.id.et_sign_desc)
    EditText etSignDesc;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Same list instance as the one given to FeedbackAdapter, so in-place edits followed by
     * notifyDataSetChanged redraw the grid; it starts as one empty entry, and each successful
     * upload sets the tapped slot and appends another empty entry.
     */
    private List<String> imgs = new ArrayList<>();
    private FeedbackAdapter adapter;
    /**
     * True from initHttp until either callback runs; onClick returns early while it is set.
     */
    private boolean isWaitting = false;
    private String userId = "";
    /**
     * Comma-joined upload paths, built in onClick and read by initHttp.
     */
    private String tempImgs = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        initTitle("意见反馈");
    }

    @Override
    protected void initView() {
        // The HUD must exist before setImage runs, because the handler shows and dismisses it.
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);

        userId = getIntent().getStringExtra("userId");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Seeds the grid with one empty slot before the adapter is attached.
        imgs.add("");
        adapter = new FeedbackAdapter(this, imgs);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if(isWaitting){
                    return;
                }

                // A single entry means only the initial empty slot is present, so no upload has
                // succeeded yet.
                if (imgs.size() == 1) {
                    toast("请上传照片再提交！");
                    return;
                }

                etSignDesc.getText().toString().trim();


                // Reset so a second attempt does not append to the previous string. Entries
                // failing Utils.checkFalseEmpty are skipped, and a comma goes before each kept
                // entry except one at index 0, so [a, b, ""] gives "a,b" when the empty slot is
                // rejected.
                tempImgs = "";
                for (int i = 0; i < imgs.size(); i++) {
                    if (!Utils.checkFalseEmpty(imgs.get(i))) {
                        continue;
                    }
                    if (i != 0) {
                        tempImgs += ",";
                    }
                    tempImgs += imgs.get(i);
                }

                initHttp();
                break;
        }
    }

    public void initHttp() {
        // Set before posting, so taps during the request are ignored.
        isWaitting = true;
        tv_submit.setAlpha(0.5f);
        tv_submit.setText("提交中");

        // Posts the token, the joined picture paths and the trimmed note, or an empty string when
        // the note fails checkFalseEmpty.
        OkHttpUtils.post()
                .url("https://203.0.113.10/api/v2/customer/submitCustomerInfo?TokenID=")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("pictures", tempImgs)
                .addParams("content", Utils.checkFalseEmpty(etSignDesc.getText().toString().trim()) ? etSignDesc.getText().toString().trim() : "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the guard is cleared on failure; no message is shown.
                        isWaitting = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isWaitting = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status 1 means success and opens SaveSuccessActivity; any other
                            // status shows the server message.
                            if (jsonObject.optInt("status") == 1) {
                                toast("提交成功");
                                Intent intent = new Intent(mActivity, SaveSuccessActivity.class);
                                startActivity(intent);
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

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads mTopView to the status bar height, then switches the status bar to dark text.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Entry point for a tapped grid slot: remembers the position for the upload callback and makes
     * sure the photo directory exists. It captures at once if both camera and storage access are
     * granted; otherwise it asks for both under request code 300.
     */
    public void picImage(int position) {
        this.position = position;
        PictureUtil.mkdirMyPetRootDirectory();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            imageCapture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);

        }
    }

    /**
     * Slot being filled; it is read in the upload's onResponse, not when the upload starts.
     */
    private int position;
    private static final int REQUEST_IMAGE_GET = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Fixed name, so every capture overwrites the same file and onActivityResult can rebuild its
     * path.
     */
    private static final String IMAGE_FILE_NAME = "user_head_icon_1.jpg";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否获取成功(返回码是否是成功的)
        if (resultCode == RESULT_OK) {
            //根据返回码是哪个做相应的处理
            switch (requestCode) {
                case REQUEST_IMAGE_GET:
                    // Gallery result: PictureUtil turns the returned data into a file path.
                    setImage(PictureUtil.getImageFilePath(this, data));
                    break;
                case REQUEST_IMAGE_CAPTURE:
                    // The camera writes to EXTRA_OUTPUT and returns no path, so the path is
                    // rebuilt from the same directory and name used in imageCapture.
                    File pictureFile = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
                    setImage(pictureFile.getPath());
                    break;
            }
        }
    }

    // 进行拍照
    private void imageCapture() {
        File pictureFile = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
        //待存储路径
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
        this.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    // 检查权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked in either case, so for 300 camera access alone is
        // enough to start capture.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Opens the system image picker; resolveActivity guards against devices with
                    // no app for ACTION_PICK.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_IMAGE_GET);
                    } else {
                        toast("未找到图片查看器");
                    }
                }
                break;
            case 300:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageCapture();
                }
                break;
        }
    }

    public void setImage(String imgurl) {
        LogUtils.i("xiaoqiqi", "图片路径：" + imgurl);
        // Message 1 shows the HUD before the synchronous decode and compress below; every later
        // exit sends 2 to hide it.
        handler.sendEmptyMessage(1);
        // Keeps the source file name for the compressed copy, e.g. .../DCIM/a.jpg becomes
        // <external storage>/nmg/a.jpg.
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
                        LogUtils.i("xiaoqiqi", "uploadPicture: onError" + e.getLocalizedMessage());
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("xiaoqiqi", "uploadPicture: onResponse" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                            return;
                        }
                        String imgUrl = jsonObject.optString("filePath");
                        // Only a filePath that passes the check changes the list: the tapped slot
                        // gets the server path, and an empty slot is appended for the next photo.
                        if (Utils.checkFalseEmpty(imgUrl)) {
                            imgs.set(position, imgUrl);
                            imgs.add("");
                            adapter.notifyDataSetChanged();
                        }
                        handler.sendEmptyMessage(2);
                    }
                });
    }

    /**
     * Decodes a downscaled bitmap, encodes it in memory as JPEG at quality 60, then writes the
     * bytes to <external storage>/nmg/name, creating the folder if needed. It returns null only
     * when decoding fails; errors while writing are only logged.
     */
    public String compressBmpToFile(String url, String name) {
        LogUtils.i("ManagementQuanZiActivity", "compressBmpToFile:ManagementQuanZiActivit大小" + "compressBmpToFile" + url);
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
            LogUtils.i("ManagementQuanZiActivity", "compressBmpToFile:ReleaseActivity" + e.getLocalizedMessage());
        }
        LogUtils.i("ManagementQuanZiActivity", "compressBmpToFile:ReleaseActivity" + sUrl);
        return sUrl;
    }

    /**
     * Two passes: the first, with inJustDecodeBounds, reads only the image size into options; the
     * second decodes pixels with the chosen sample size. BitmapFactory returns null when the file
     * cannot be decoded.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 800, 480);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Picks the subsampling factor from the shorter side: landscape images divide height by
     * reqHeight, others divide width by reqWidth, rounded, and images within both limits stay at
     * 1. For example, 3000x2000 gives round(2000/480)=4 and 2000x3000 gives
     * round(2000/800)=round(2.5)=3. A result of 0, as for 900x100, is treated by BitmapFactory as
     * 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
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

    private KProgressHUD loading;
    /**
     * Created during construction on the main thread and bound to its looper, so messages sent
     * from the upload callbacks update the HUD on the UI thread: 1 shows it, 2 dismisses it.
     */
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
