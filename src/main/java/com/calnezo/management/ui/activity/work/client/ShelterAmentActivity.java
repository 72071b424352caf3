/*
 * Lets the user attach photos and a description to a customer record and submit them as one JSON
 * request. Photos come from the camera (after a permission check) or from a gallery picker. Each
 * photo is shrunk, saved as a JPEG on external storage, then uploaded on its own. The server path
 * returned by each upload is written into the tapped slot of the shared imgs list, which the grid
 * adapter also displays. On submit, the non-empty paths are joined with commas and posted with the
 * description, while isWaitting blocks repeat submits until the request ends. A handler shows the
 * spinner during uploads and hides it afterwards.
 */
package com.calnezo.management.ui.activity.work.client;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.AmentAllBean;
import com.calnezo.management.ui.adapter.ShelterAmentAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class ShelterAmentActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View                      mTopView;
    @BindView(R.id.et_sign_desc)
    EditText                  etSignDesc;
    @BindView(R.id.rv_sign_imgs)
    RecyclerView              recyclerView;
    private AmentAllBean      bean = new AmentAllBean();
    ShelterAmentAdapter       adapter;
    /**
     * Image slots shown by the grid. The list starts as one empty placeholder and gains a new
     * empty slot after each successful upload, so non-empty entries are server paths.
     */
    List<String>              imgs = new ArrayList<String>();
    /**
     * Set to true just before the submit request and back to false in both callbacks. The click
     * handler returns early while it is set, so a second tap cannot send a duplicate submit.
     */
    private boolean           isWaitting = false;
    private String userId = "";
    /**
     * Comma-joined image paths. They are built in onClick and read by netCommitSign, so
     * netCommitSign depends on onClick having filled this first.
     */
    private String            tempImgs = "";
    private KProgressHUD      loading;


    /**
     * Created during field initialisation, so messages are handled on the thread that builds the
     * activity. A message with what 1 shows the spinner and what 2 dismisses it. Any other value
     * is ignored.
     */
    private Handler       handler = new Handler() {

        @Override
        public void handleMessage( Message msg ) {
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

    @Override
    protected int setLayoutId() {

        return R.layout.activity_shelter_ament;
    }

    @Override
    protected void initData() {
        initTitle("修改");
    }

    @Override
    protected void initView() {
        // The spinner is built here, and the handler assumes it is non-null. An upload message
        // that arrives before initView would fail.
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        userId = getIntent().getStringExtra("userId");
        bean.setUserId(userId);
        recyclerView.setLayoutManager(new GridLayoutManager(this , 3));
        // Seeds the empty placeholder slot, which the adapter receives along with any paths added
        // later.
        imgs.add("");
        adapter = new ShelterAmentAdapter(this , imgs);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (isWaitting) {
                    return;
                }
                // A size of 1 means only the placeholder is present, so nothing has been uploaded
                // yet.
                if(imgs.size()==1){
                    toast("请上传照片再提交！");
                    return;
                }
                bean.setDomicileDescribe(Utils.checkFalseEmpty(etSignDesc.getText().toString().trim())?etSignDesc.getText().toString().trim():"");
                // Resets the string so repeated submits do not append to the previous join.
                tempImgs="";
                for(int i=0;i<imgs.size();i++){
                    if(Utils.checkFalseEmpty(imgs.get(i))){
                        // Prepends a comma to every non-empty entry except index 0. For example,
                        // ["a", "b", ""] gives "a,b", and the trailing placeholder is skipped.
                        if(i!=0){
                            tempImgs=tempImgs+",";
                        }
                        tempImgs=tempImgs+imgs.get(i);
                    }
                }
                this.bean.setDomicilePicture(tempImgs);
                netCommitSign();
                break;
        }
    }

    public void netCommitSign() {
        // The request body is built from this map, not from the bean. It uses the comma-joined
        // paths and the trimmed description, or an empty string when the description is empty.
        Map<String , Object> map = new HashMap<>();
        map.put("userId" , userId);
        map.put("domicilePicture",tempImgs);
        map.put("domicileDescribe",Utils.checkFalseEmpty(etSignDesc.getText().toString().trim())?etSignDesc.getText().toString().trim():"");
        // Set before the asynchronous call, so the flag already guards against a second tap while
        // the request is in flight.
        isWaitting = true;
        OkHttpUtils.postString()
                   .url("https://203.0.113.10/api/v2/customer/submitCustomerInfo?TokenID=" + MyApplication
                           .getInstance()
                           .getTokenID())
                   .content(new Gson().toJson(map))
                   .mediaType(MediaType.parse("application/json;charset=utf-8"))
                   .build()
                   .execute(new StringCallback() {
                       @Override
                       public void onError( Call call , Exception exp , int i ) {
                           isWaitting = false;

                       }

                       @Override
                       public void onResponse( String response , int i ) {
                           isWaitting = false;
                           try {
                               JSONObject jsonObject = new JSONObject(response);
                               // A status of 1 means success. Any other status shows the server's
                               // message.
                               if (jsonObject.optInt("status") == 1) {
                                   //成功
                                   toast("提交成功");
                                   // Returns result code 2 to the launching activity before
                                   // closing.
                                   setResult(2);
                                   finish();

                               } else {
                                   toast(jsonObject.optString("message"));
                                   // Status 401 clears the token, the company id and the stored
                                   // user, then removes the open activities so the user must log
                                   // in again.
                                   if (jsonObject.optInt("status") == 401) {
                                       MyApplication.getInstance().setTokenID("");
                                       MyApplication.companyId = "";
                                       MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                                       AppDavikActivityMgr.getScreenManager()
                                                          .removeAllActivityForLogon(mActivity);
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
        // 重置沉浸式状态栏
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true , 0.2f).init();
    }
    /***************************************拍照******************************************/

    private static final int REQUEST_IMAGE_GET     = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    /**
     * The slot index chosen in picImage. The upload callback reads it later to decide which entry
     * in imgs to replace.
     */
    private int position;

    /**
     * Stores the target slot, creates the picture directory, then either starts the camera or
     * requests permissions. Permission request code 300 leads back to imageCapture through
     * onRequestPermissionsResult.
     */
    public void picImage( int position ) {
        this.position=position;
        // 创建存放主图标的文件夹
        PictureUtil.mkdirMyPetRootDirectory();
        // Both camera and write-storage permission must already be granted. If either is missing,
        // both are requested together.
        if (ContextCompat.checkSelfPermission(this , Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this ,
                                                                                      Manifest
                                                                                              .permission
                                                                                              .WRITE_EXTERNAL_STORAGE)
                                                                 != PackageManager
                .PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this , new String[]{ Manifest.permission.CAMERA ,
                                                                   Manifest.permission
                                                                           .WRITE_EXTERNAL_STORAGE } ,
                                              300);
        } else {
            imageCapture();
        }
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult(requestCode , resultCode , data);
        // Cancelled or failed picks are ignored, so the slot stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_GET:
                    String  path     = PictureUtil.getImageFilePath(this , data);
                    setImage(path);
                    break;
                case REQUEST_IMAGE_CAPTURE:
                    // Rebuilds the same fixed path that imageCapture passed to the camera. The
                    // camera writes its full-size photo there rather than returning it in data.
                    File pictureFile = new File(PictureUtil.getMyPetRootDirectory() , IMAGE_FILE_NAME);
                    setImage(pictureFile.getPath());

                    break;
            }
        }
    }

    private void imageCapture() {
        //调用相机前，把file转成uri（FileProvider：内容提供者）
        File pictureFile = new File(PictureUtil.getMyPetRootDirectory() , IMAGE_FILE_NAME);
        Intent takePictureIntent;
        Uri pictureUri; // 创建Uri，用户存储拍摄的图片
        // From Android 7.0 on, a plain file URI cannot be passed to another app. A FileProvider
        // content URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // android 7.0系统解决拍照的问题
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //调用getUriForFile()的方法获取Uri对象，并将此Uri赋值于imageUri，
            pictureUri = FileProvider.getUriForFile(this , "com.calnezo.management.fileprovider" ,
                                               pictureFile);
        } else {
            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureUri = Uri.fromFile(pictureFile);
        }
        // Tells the camera to write the image to pictureFile. Because the file name is fixed, each
        // capture overwrites the previous one.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT , pictureUri);
        startActivityForResult(takePictureIntent , REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult( int requestCode , @NonNull String[] permissions ,
                                            @NonNull int[] grantResults ) {
        switch (requestCode) {
            case 200:// 相册
                // Only the first grant result is checked. For code 300 that entry is the camera
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent , REQUEST_IMAGE_GET);
                    } else {
                        toast("未找到图片查看器");
                    }
                }
                break;
            case 300:// 拍照
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    imageCapture();
                }
                break;
        }
    }

    /**
     * 压缩图片后上传
     */
    public void setImage( String imgurl ) {
        // Shows the spinner first. Every exit path below, whether success, error, unparseable
        // response or failed compression, sends message 2 to hide it.
        LogUtils.i("xiaoqiqi" , "图片路径：" + imgurl);
        handler.sendEmptyMessage(1);
        // 压缩后的文件名
        String fileName = imgurl.substring(imgurl.lastIndexOf("/") + 1);

        /** 先压缩 再上传  */

        // 压缩后的图片

        String surl = compressBmpToFile(imgurl , fileName);
        // A null result means the image could not be decoded, so the upload is skipped.
        if (surl == null) {
            handler.sendEmptyMessage(2);
            return;
        }

        // Multipart upload. The form field is pictureFile, the file name is the current time in
        // milliseconds, and the token goes as a form parameter.
        OkHttpUtils.post()
                   .addFile("pictureFile" , System.currentTimeMillis() + "" ,
                            new File(surl))
                   .addParams("TokenID" , MyApplication.getInstance().getTokenID())
                   .url("https://203.0.113.10/image/upload")
                   .build()
                   .execute(new StringCallback() {
                       @Override
                       public void onError( Call call , Exception e , int i ) {
                           LogUtils.i("xiaoqiqi" , "uploadPicture: onError" + e.getLocalizedMessage());
                           handler.sendEmptyMessage(2);

                       }

                       @Override
                       public void onResponse( String response , int i ) {
                           LogUtils.i("xiaoqiqi" , "uploadPicture: onResponse" + response);
                           JSONObject jsonObject = null;
                           try {
                               jsonObject = new JSONObject(response);
                           } catch (JSONException e) {
                               e.printStackTrace();
                           }
                           // A response that is not JSON leaves jsonObject null. The slot is then
                           // left unchanged.
                           if (jsonObject == null) {
                               handler.sendEmptyMessage(2);
                               return;
                           }
                           String imgUrl = jsonObject.optString("filePath");
                           // Only a non-empty filePath replaces the stored slot and appends a new
                           // empty placeholder. A missing path leaves imgs as it was.
                           if (Utils.checkFalseEmpty(imgUrl)) {
                               imgs.set(position,imgUrl);
                               imgs.add("");
                               adapter.notifyDataSetChanged();
                           }
                           handler.sendEmptyMessage(2);



                       }
                   });

    }

    /**
     * 图片压缩
     */
    public String compressBmpToFile( String url , String name ) {
        // Stays null only when the bitmap cannot be decoded. Once the path is assigned it is
        // returned even if writing the file throws, because exceptions are only logged.
        String sUrl   = null;
        LogUtils.i("ManagementQuanZiActivity" , "compressBmpToFile:ManagementQuanZiActivit大小compressBmpToFile" + url);
        Bitmap               bmp = getSmallBitmap(url);
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes the downscaled bitmap as JPEG at quality 60 into memory before writing it
        // out.
        bmp.compress(Bitmap.CompressFormat.JPEG , 60 , baos);// 60是质量压缩比
        try {
            // Output goes to an nmg folder on external storage, under the source file's last path
            // segment. For example, /x/y/c.jpg is written as nmg/c.jpg.
            sUrl = Environment.getExternalStorageDirectory()
                              .getPath() + "/nmg/" + name;
            File dir = new File(Environment.getExternalStorageDirectory()
                                           .getPath() + "/nmg");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // 位图压缩地址
            File          file = new File(sUrl);
            FileOutputStream fos  = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.close();
        } catch (Exception e) {
            LogUtils.i("ManagementQuanZiActivity" , "compressBmpToFile:ReleaseActivity" + e.getLocalizedMessage());
        }
        LogUtils.i("ManagementQuanZiActivity" , "compressBmpToFile:ReleaseActivity" + sUrl);
        return sUrl;
    }
    /**
     * @param filePath 文件路径
     * @return 缩放后的位图 获取指定尺寸的图片
     */
    public static Bitmap getSmallBitmap( String filePath ) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options without allocating pixels. The
        // second pass decodes using the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath , options);

        // Target bounds are 800 wide and 480 high. They feed calculateInSampleSize, whose result
        // reduces each dimension by that factor.
        options.inSampleSize = calculateInSampleSize(options , 800 ,
                                                     480);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath , options);
    }

    /**
     * 计算要图片缩放的尺寸 inSampleSize = 2表示图片宽高都为原来的二分之一，即图片为原来的四分之一
     * @param reqWidth  需要要显示的图片的宽
     * @param reqHeight 需要要显示的图片的高
     */
    public static int calculateInSampleSize( BitmapFactory.Options options , int reqWidth ,
                                             int reqHeight ) {
        final int height = options.outHeight;
        final int width  = options.outWidth;
        int       inSampleSize = 1;

        // Images within both bounds keep a factor of 1.
        if (height > reqHeight || width > reqWidth) {

            // A landscape image scales by height. For 1600x1200, 1200/480 = 2.5 rounds to 3. A
            // portrait 1200x1600 scales by width: 1200/800 = 1.5 rounds to 2. A result below 1 is
            // treated by BitmapFactory as 1.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

}
