/*
 * Collects and submits one sign record with photos, an optional description and, for some kinds,
 * chosen materials; the kind comes from the integer "type" extra (clock-in, check-in, visit or
 * check-out). initView copies the launch extras into a SubmitSignInfoBean and starts a materials
 * fetch. Photos go through picImage, the camera, onActivityResult and setImage, which shrinks each
 * image, uploads it and stores the returned path in imgs. Chosen materials are kept in
 * selectedMaterials and shown as swipe rows in swipeLayout. The submit click joins the picture
 * paths into the bean, and netCommitSign posts it as JSON and closes the screen on success.
 */
package com.calnezo.management.ui.activity.work.sign;

import android.Manifest;
import android.content.Context;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.MaterialsListBean;
import com.calnezo.management.bean.SubmitSignInfoBean;
import com.calnezo.management.bean.event.MessageEvent;
import com.calnezo.management.ui.adapter.SignPictureSelectRVAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.PictureUtil;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.SwipeLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户提交考勤信息界面
 *
 */

public class MSubmitSignInActivity extends BaseActivity {

    /**
     * Spacer view that initImmersionBar hands to the immersion bar as the status-bar view.
     */
    @BindView(R.id.top_view)
    View mTopView;

    /**
     * Label for the materials section; initView shows or hides it together with layout_add_wuliao,
     * depending on type.
     */
    @BindView(R.id.txt_wuliao)
    View txt_wuliao;

    @BindView(R.id.layout_add_wuliao)
    LinearLayout layout_add_wuliao;//添加物料
    @BindView(R.id.tv_sign_user)
    TextView tvSignUser;

    @BindView(R.id.tv_sign_location)
    TextView tvSignLocation;

    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;

    @BindView(R.id.et_sign_desc)
    EditText etSignDesc;//签到描述
    @BindView(R.id.ll_object_wrap)
    LinearLayout llObjectWrap;//拜访对象
    @BindView(R.id.rv_sign_imgs)
    RecyclerView rvSignImgs;//照片
    private SignPictureSelectRVAdapter signPictureSelectRVAdapter;
    /**
     * Holds one swipe row per chosen material. Its child indices are kept in step with
     * textViewDelList and selectedMaterials, and it becomes visible once a materials fetch returns
     * items.
     */
    @BindView(R.id.swipe_layout)
    LinearLayout swipeLayout;


    /**
     * Materials from the last successful fetch. getHttp clears and refills it, and popup rows read
     * from it by index.
     */
    private List<MaterialsListBean.MaterialsBean> mData = new ArrayList<>();
    /**
     * Materials in the order they were tapped, with duplicates allowed. They are copied into the
     * bean at submit only when the list is non-empty.
     */
    private List<MaterialsListBean.MaterialsBean> selectedMaterials = new ArrayList<>();


    /**
     * Request body built up across initView and the submit click, then serialised with Gson in
     * netCommitSign.
     */
    private SubmitSignInfoBean submitSignInfoBean = new SubmitSignInfoBean();
    /**
     * Starts as a single empty entry. Each successful upload fills the entry at position and
     * appends a new empty one, so a size of 1 means no picture is uploaded yet.
     */
    private List<String> imgs = new ArrayList<>();
    private KProgressHUD loading;
    private Display display;
    /**
     * True while a submit request is in flight; it blocks repeated submit taps until either
     * callback clears it.
     */
    private boolean isWaitting = false;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE_GET = 0;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Fixed capture file name, so each new photo overwrites the previous capture.
     */
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    /**
     * Index in imgs that the next upload fills; picImage sets it.
     */
    private int position = 0;

    private List<TextView> textViewContentList = new ArrayList<>();
    private List<TextView> textViewDelList = new ArrayList<>();

    /**
     * Becomes 1 only after the first successful non-empty fetch from initView. That first fetch
     * only caches the list, and later taps on add refetch and then open the popup.
     */
    private int clickNumber = 0; //大于0时点击添加物料会重新获取物料列表
    /**
     * Bound to the thread that builds the activity. Message 1 shows the progress HUD and message 2
     * dismisses it, so setImage and its network callbacks can drive the HUD.
     */
    private  Handler handler = new Handler(){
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

                default:
                    break;
            }
        }
    };
    @Override
    protected int setLayoutId() {
        return R.layout.activity_msubmit_sign_in;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // Spinner HUD shown while a picture is compressed and uploaded.
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        // The display is kept so initPopwindow can stretch the popup to the screen width.
        WindowManager windowManager = (WindowManager) mActivity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // A missing type defaults to 2 (visit). The bean stores every value as a string, hence the
        // concatenation with "".
        int type = getIntent().getIntExtra("type", 2);
        submitSignInfoBean.setType("" + type );
        submitSignInfoBean.setVisitUserId(getIntent().getStringExtra("visitUserId"));;
        submitSignInfoBean.setAddress(getIntent().getStringExtra("address"));
        // A missing latitude or longitude is sent as "0.0", because getDoubleExtra falls back to
        // 0.
        submitSignInfoBean.setLatitude("" + getIntent().getDoubleExtra("latitude",0));
        submitSignInfoBean.setLongitude("" + getIntent().getDoubleExtra("longitude",0));
        // Visit time in milliseconds, defaulting to 0 and kept as a string. It is parsed back
        // below for display.
        submitSignInfoBean.setVisitTime("" + getIntent().getLongExtra("visitTime",0));
        submitSignInfoBean.setVisitType("线下");
        // Type 0 and any value other than 1 or 2 hide the materials section. Types 1 and 2 show
        // it, and only type 2 also reveals the visit-object block.
        if(type == 0) {
            initTitle("打卡");
            layout_add_wuliao.setVisibility(View.GONE);
            txt_wuliao.setVisibility(View.GONE);
        } else if(type == 1) {
            initTitle("签入");
            layout_add_wuliao.setVisibility(View.VISIBLE);
            txt_wuliao.setVisibility(View.VISIBLE);
        } else if(type  == 2) {
            initTitle("拜访");
            llObjectWrap.setVisibility(View.VISIBLE);
            layout_add_wuliao.setVisibility(View.VISIBLE);
            txt_wuliao.setVisibility(View.VISIBLE);
        } else {
            initTitle("签出");
            layout_add_wuliao.setVisibility(View.GONE);
            txt_wuliao.setVisibility(View.GONE);
        }
        tvSignUser.setText(getIntent().getStringExtra("uName"));
        tvSignLocation.setText(submitSignInfoBean.getAddress());

        // Long.parseLong cannot throw here, because the string was built from a long just above.
        tvSignTime.setText(Utils.gethourAndMinute(Long.parseLong(submitSignInfoBean.getVisitTime())));
        rvSignImgs.setLayoutManager(new GridLayoutManager(this,3));
        // The empty entry is the add-photo slot the adapter shows alongside uploaded pictures.
        imgs.add("");
        signPictureSelectRVAdapter = new SignPictureSelectRVAdapter(this,imgs);
        rvSignImgs.setAdapter(signPictureSelectRVAdapter);


        //网络请求获取物料列表不管添不添加物料都会调用
        getHttp();

    }



    @OnClick({ R.id.layout_add_wuliao,R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_add_wuliao:
                // After the first fetch, every add tap refetches the list, and getHttp opens the
                // popup when the data arrives.
                if(clickNumber > 0) {
                    getHttp();
                    return;
                }
                // If the initial fetch never succeeded, clickNumber is 0 and mData is empty, so
                // the tap does nothing.
                if(mData == null || mData.size() == 0){
                    return;
                }

                initPopwindow("请选择相应的物料", mData);
                break;
            case R.id.tv_submit:
                if(isWaitting)return;
                // Only the empty placeholder is present, so at least one uploaded picture is
                // required.
                if(imgs.size() == 1) {
                    toast("请上传照片再提交！");
                  return;
                }
                String desc = etSignDesc.getText().toString().trim();
                // The description is kept only when Utils.checkFalseEmpty accepts it; otherwise an
                // empty string is sent.
                submitSignInfoBean.setDescribe(Utils.checkFalseEmpty(desc)?desc:"");
                String tempImgs = "";
                // Joins accepted entries with commas and skips empty placeholders. For example,
                // ["a","b",""] gives "a,b".
                for(int i = 0;i < imgs.size();i ++) {
                    if(Utils.checkFalseEmpty(imgs.get(i))) {
                        if(i != 0) {
                            tempImgs += ",";
                        }
                        tempImgs += imgs.get(i);
                    }
                }
                submitSignInfoBean.setPictures(tempImgs);
                // With no materials chosen, the bean's materials are left as they were.
                if(selectedMaterials != null && selectedMaterials.size() != 0) {
                    submitSignInfoBean.setMaterials(selectedMaterials);
                }
                netCommitSign();
                break;
            default:
                break;
        }
    }

    /**
     * 提交签到签出信息
     */
    public void netCommitSign() {
       // Set before the request so double taps are ignored. The token travels in the query string,
       // while the bean goes in the JSON body.
       isWaitting = true;
        OkHttpUtils.postString().url("https://203.0.113.10/api/v2/visitRecord/submit?TokenID="+MyApplication.getInstance().getTokenID())
                .content(new Gson().toJson(submitSignInfoBean))
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isWaitting = false;
            }

            @Override
            public void onResponse(String response, int id) {
                isWaitting = false;
                LogUtils.i("signin提交签到：",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status 1 means accepted. The screen posts MessageEvent(16) on the default
                    // EventBus, returns result code 1 to its caller and closes.
                    if(jsonObject.optInt("status") == 1) {
                           toast("提交成功");
                        EventBus.getDefault().post(new MessageEvent(16));
                            setResult(1);
                        finish();
                    } else {
                        toast(jsonObject.optString("message"));
                        // A 401 clears the token, the company id and the stored user, then calls
                        // removeAllActivityForLogon.
                        if(jsonObject.optInt("status") == 401) {
                            //清除所有的token数据
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the flag is already cleared, so the
                    // user can submit again.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取物料列表
     */
    public void getHttp() {
        // Fetches the material list with the token as a query parameter. Network errors are
        // ignored silently.
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/materials/list")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .build().execute(new StringCallback() {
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
                }
                // An unparseable body is dropped with no message.
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.optInt("status") == 1) {
                    // Clearing before parsing means an empty result also drops the old list.
                    mData.clear();
                    MaterialsListBean bean = GsonUtils.fromJson(response, MaterialsListBean.class);
                    // An empty result returns before clickNumber is incremented, so later taps on
                    // add find nothing to show.
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        return;
                    }
                    mData.addAll(bean.getData());
                    swipeLayout.setVisibility(View.VISIBLE);
                    // The popup opens only on refetches triggered by add taps, never on the
                    // initial fetch.
                    if(clickNumber > 0) {
                        if(mData == null || mData.size() == 0){
                            return;
                        }

                        initPopwindow("请选择相应的物料", mData);
                    }
                    clickNumber ++;
                } else {
                    toast(jsonObject.optString("message"));
                    if(jsonObject.optInt("status") == 401) {
                        //清除所有的token数据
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
        // Uses mTopView as the status-bar spacer, then switches to a dark status-bar font.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * 初始化popwindow view
     *
     * @param title
     * @param list
     */
    private void initPopwindow(String title, final List<MaterialsListBean.MaterialsBean> list) {
        // Builds an action sheet listing each material of list, where tapping a row adds it as a
        // swipe row and closes the sheet.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_actionsheet, null);
        // Stretches the sheet to the full display width.
        view.setMinimumWidth(display.getWidth());

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
        final LinearLayout lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        lLayout_content.removeAllViews();
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        // PopupLayout wraps the inflated view; the rows added below appear inside it.
        final PopupLayout popupLayout = PopupLayout.init(mActivity, view);//创建时传入view
        for (int i = 0; i < list.size(); i++) {
            final View viewItem = LayoutInflater.from(mActivity).inflate(R.layout.item_window_list_1, null);

            final LinearLayout layout_1 = (LinearLayout) viewItem.findViewById(R.id.layout_1);

            TextView txt_name = (TextView) viewItem.findViewById(R.id.txt_name);
            txt_name.setText(list.get(i).getName());
            lLayout_content.addView(viewItem);

            // Both callers pass mData, so finalI indexes mData the same way it indexes list.
            final int finalI = i;
            // Each tap appends the material, builds a SwipeLayout with the name and random code on
            // top and a delete view on the right, adds it to swipeLayout and dismisses the sheet.
            layout_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存物料列表里面的数据到要提交的数据
                    selectedMaterials.add(mData.get(finalI));
                    // 显示添加了的物料
                    final View view = LayoutInflater.from(mActivity).inflate(R.layout.content_swipe_item, null);
                    SwipeLayout mSwipeLayout = (SwipeLayout) view.findViewById(R.id.m_swipe_layout);

                    View content = LayoutInflater.from(mActivity).inflate(R.layout.content_swipe, null);
                    final TextView txt_title = (TextView) content.findViewById(R.id.txt_title);
                    final TextView txt_number = (TextView) content.findViewById(R.id.txt_number_1);
                    txt_title.setText(mData.get(finalI).getName());
                    txt_number.setText(""+ mData.get(finalI).getRandomCode());

                    View content1 = LayoutInflater.from(mActivity).inflate(R.layout.right_swipe, null);
                    TextView tv_right = (TextView) content1.findViewById(R.id.tv_right);
                    // Appended at the same position as the row in swipeLayout and the entry in
                    // selectedMaterials; the delete handler relies on these three indices
                    // matching.
                    textViewDelList.add(tv_right);

                    tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v != null) {
                                // Finds the tapped delete view by identity and removes the same
                                // index from all three lists. For example, with three rows,
                                // deleting the second removes index 1, and the later rows shift
                                // down to 0 and 1.
                                int index = -1;
                                for (int i = 0; i < textViewDelList.size(); i++) {
                                    if(textViewDelList.get(i) == v) {
                                        index = i;
                                    }
                                    if(index >= 0) {
                                        textViewDelList.remove(index);
                                        swipeLayout.removeViewAt(index);
                                        selectedMaterials.remove(index);
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    mSwipeLayout.setContentView(content);
                    mSwipeLayout.setRightView(content1);
                    swipeLayout.addView(view);
                    // Only one material is picked per opening of the sheet.
                    popupLayout.dismiss();
                }
            });

        }

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the sheet leaves the selections unchanged.
                popupLayout.dismiss();
            }
        });
        popupLayout.show(PopupLayout.POSITION_BOTTOM);
        popupLayout.show();

    }


    /**
     * 图面选择
     */
    public void picImage(int position) {
        // Records which slot the photo will fill and makes sure the picture directory exists. If
        // camera or storage permission is missing, it requests both under code 300; otherwise it
        // opens the camera at once.
        this.position = position;
        PictureUtil.mkdirMyPetRootDirectory();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    300);
        } else {
            imageCapture();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick leaves imgs untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    // The camera result carries no image data; the photo is read from the fixed
                    // file that imageCapture passed as EXTRA_OUTPUT.
                    File picture = new File(
                            PictureUtil.getMyPetRootDirectory(),
                            IMAGE_FILE_NAME);
                    setImage(picture.getPath());
                    break;
                case REQUEST_IMAGE_GET:
                    // For a gallery pick, PictureUtil resolves the returned intent to a file path.
                    setImage(PictureUtil.getImageFilePath(this, data));
                    break;

                default:
                    break;
            }

        }
    }

    private void imageCapture() {
        // Targets the same fixed file each time, matching the path onActivityResult reads back.
        File outputImage = new File(PictureUtil.getMyPetRootDirectory(),
                IMAGE_FILE_NAME);
        Intent intent;
        Uri temoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            temoUri = FileProvider.getUriForFile(this,
                    "com.calnezo.management.fileprovider", outputImage);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            temoUri = Uri.fromFile(outputImage);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, temoUri);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // Only grantResults[0], the camera permission, is checked before capture starts.
            case 300:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageCapture();
                }
                break;
            // Code 200 opens a gallery picker for any image type. The resolveActivity check avoids
            // starting an intent that no installed app can handle.
            case 200:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, REQUEST_IMAGE_GET);
                    } else {
                        toast("未找到图片查看器");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the HUD, compresses the image to a local file, uploads it and records the returned
     * path at position. Every exit path sends message 2 to hide the HUD.
     */
    public void setImage(String imgurl) {
        LogUtils.i("signin", "图片路径：" + imgurl);
        handler.sendEmptyMessage(1);
        //压缩图片到本地
        String filePath = compressBmpToFile(imgurl, imgurl.substring(imgurl.lastIndexOf("/") + 1));
        // Null only when the image cannot be decoded, so nothing is uploaded.
        if (filePath == null) {
            handler.sendEmptyMessage(2);
            return;
        }

        OkHttpUtils.post()
                .addFile("pictureFile", System.currentTimeMillis() + "", new File(filePath))
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .url("https://203.0.113.10/image/upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("signin", "uploadPicture: onError" + e.getLocalizedMessage());
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("signin", "uploadPicture: onResponse" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            handler.sendEmptyMessage(2);
                            return;
                        }
                        String imgUrl = jsonObject.optString("filePath");
                        // For example, with imgs [""] and position 0, a returned path p gives
                        // ["p",""]. An empty filePath changes nothing.
                        if (Utils.checkFalseEmpty(imgUrl)) {
                            imgs.set(position,imgUrl);
                            imgs.add("");
                            signPictureSelectRVAdapter.notifyDataSetChanged();
                        }
                        handler.sendEmptyMessage(2);
                    }
                });

    }

    /**
     * 压缩图片
     * @param url
     * @param name
     * @return
     */
    public String compressBmpToFile(String url, String name) {
        // Decodes a downsampled bitmap, re-encodes it as JPEG at quality 60 and writes it under
        // the nmg folder of external storage, returning that path.
        LogUtils.i("ManagementQuanZiActivity", "compressBmpToFile:ManagementQuanZiActivit大小compressBmpToFile" + url);
        String sUrl = null;
        Bitmap bmp = getSmallBitmap(url);  //压缩图片
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//创建了一个数据流
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);//字节流压缩成jpeg格式，质量为60,把压缩后的数据存放到baos中
        try {
            // The path is set before writing, so a write failure is only logged and the path is
            // still returned. The same name overwrites any earlier compressed file.
            sUrl = Environment.getExternalStorageDirectory().getPath() + "/nmg/" + name;
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/nmg");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(sUrl);
            FileOutputStream fos = new FileOutputStream(file);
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
     * 压缩图片
     * @param filePath
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath) {
        // Two-pass decode: the first pass reads only the image size, and the second decodes with a
        // sample size aimed at an 800 by 480 target.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 800,
                480);
        options.inJustDecodeBounds = false;
        // Returns null if the file cannot be decoded, which makes compressBmpToFile return null.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Works out the downsample factor from the shorter side's ratio to its target; reqWidth pairs
     * with width and reqHeight with height.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image within 800 by 480 keeps factor 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            if (width > height) {
                // For a 4000x3000 image, height is used: 3000/480 = 6.25, rounded to 6. For a
                // 3000x4000 image, width is used: 3000/800 = 3.75, rounded to 4.
                inSampleSize = Math.round((float) height / reqHeight);
            } else {
                inSampleSize = Math.round((float) width / reqWidth);
            }
        }
        // Rounding can give 0, for example 1000x200 gives round(200/480) = 0. BitmapFactory treats
        // any value of 1 or less as 1.
        return inSampleSize;
    }
}
