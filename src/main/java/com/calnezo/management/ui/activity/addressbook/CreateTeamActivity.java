/*
 * Lets the user set up a team. The avatar comes from the gallery or camera and is downsampled,
 * compressed and uploaded. The name is typed, and industry, staff scale and area are picked on
 * child screens. Administrators and members are chosen from contacts, and their phone numbers are
 * joined into comma lists. Child screens report back through onActivityResult, where the request
 * code and result code together decide which field or list changes. On submit the fields are
 * validated and copied into a map that is posted as JSON. A success stores the returned company id
 * and opens a success screen, while status 401 clears the session.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.Manifest;
import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyItemBean;
import com.calnezo.management.bean.PhoneBean;
import com.calnezo.management.bean.SaveCompanyBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.PictureUtil;
import com.calnezo.management.view.XcroundRectImageView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTeamActivity extends BaseActivity {

    /**
     * CHOOSE_PICTURE and TAKE_PICTURE are the item indexes of the avatar dialog, while the
     * REQUEST_ values are activity request codes; REQUEST_IMAGE_CAPTURE shares code 1 with the
     * industry, scale and area pickers, so onActivityResult tells them apart by result code,
     * RESULT_OK for the camera and 1 to 3 for the pickers.
     */
    protected static final int CHOOSE_PICTURE = 0;
    /**
     * Fixed name of the camera output file inside the PictureUtil root directory; each capture
     * overwrites it, and onActivityResult rebuilds the same path to read it back.
     */
    private static final String IMAGE_FILE_NAME = "user_head_icon.jpg";
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_IMAGE_GET = 0;
    private static final int REQUEST_SMALL_IMAGE_CUTTING = 2;
    protected static final int TAKE_PICTURE = 1;

    @BindView(R.id.img_touxiang)
    XcroundRectImageView imgTouxiang;
    @BindView(R.id.btn_add_administrator)
    TextView btn_add_administrator;
    @BindView(R.id.layout_add_administrator)
    LinearLayout layoutAddAdministrator;
    @BindView(R.id.btn_add_team_member)
    TextView btn_add_team_member;
    @BindView(R.id.layout_add_member)
    LinearLayout layoutAddMember;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.txt_duty)
    TextView txt_duty;
    @BindView(R.id.btn_greate_team)
    TextView btnGreateTeam;

    /**
     * Selected administrators and members, kept index-aligned with the rows in
     * layoutAddAdministrator and layoutAddMember so that a row's child index is also its list
     * index.
     */
    private ArrayList<PhoneBean> mSelectAdmins = new ArrayList<>();
    private ArrayList<PhoneBean> mSelectMembers = new ArrayList<>();

    @BindView(R.id.txt_industry)
    TextView txtIndustry;

    @BindView(R.id.layout_industry)
    LinearLayout layoutIndustry;
    @BindView(R.id.txt_people_scale)
    TextView txtPeopleScale;
    @BindView(R.id.layout_people_scale)
    LinearLayout layoutPeopleScale;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.layout_area)
    LinearLayout layoutArea;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private SaveCompanyBean saveCompanyBean = new SaveCompanyBean();
    /**
     * After a non-empty list is shown these hold its last row index, and each removal reported
     * from PeopleMessageActivity decrements the matching one.
     */
    private int adminPosition, memberPosition;
    /**
     * Comma-joined phone numbers of the current admin selection, rebuilt by joinPhones on every
     * change and sent as managePhones; empty while no one is selected.
     */
    private String managePhones = "";
    private String phones = "";
    /**
     * Empty until the first successful save; once set, later submits add it to the request body as
     * "id".
     */
    private String companyId = "";

    /**
     * Request body for the save call; it is reused across submits, so each key is overwritten and
     * "id", once added, stays in it.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Server path returned by the avatar upload; while it is empty the submit button refuses to
     * send, and it becomes empty again if an upload response lacks filePath.
     */
    private String imgUrl = "";
    private KProgressHUD loading;


    /**
     * Runs on the thread that created the activity, so the upload callbacks post 1 to show and 2
     * to hide the HUD; every exit of setImage after the show sends a 2.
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


    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    protected void initData() {
        initTitle("创建团队");
    }

    @Override
    protected void initView() {
        // Built once here; the handler calls show and dismiss on this instance, so it has to exist
        // before any upload starts.
        loading =
                KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("拼命加载中")
                        .setDimAmount(0.5f);
    }


    @OnClick({R.id.btn_add_administrator, R.id.btn_add_team_member, R.id.btn_greate_team, R.id.layout_industry, R.id.img_touxiang,
            R.id.layout_people_scale, R.id.layout_area})
    public void onClick(View view) {
        // Both contact selections use request code 4 and differ only by the tag extra; the
        // returned result code, 4 for admins and 5 for members, decides which list is replaced.
        switch (view.getId()) {
            case R.id.btn_add_administrator:
                Intent intent = new Intent(mActivity, SelectAddressBookActivity.class);
                intent.putExtra("tag", "0");
                startActivityForResult(intent, 4);
                break;
            case R.id.btn_add_team_member:
                Intent intent2 = new Intent(mActivity, SelectAddressBookActivity.class);
                intent2.putExtra("tag", "1");
                startActivityForResult(intent2, 4);
                break;
            case R.id.img_touxiang:
                showChoosePicDialog();
                break;
            case R.id.btn_greate_team:
                // Checks run in the order avatar, name, industry, scale, area and stop at the
                // first empty one with a toast; the duty text and both phone lists are sent even
                // when empty.
                if (TextUtils.isEmpty(imgUrl)) {
                    toast("请上传公司头像");
                    return;
                }
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    toast("请填写团队名称");
                    return;
                }
                if (TextUtils.isEmpty(txtIndustry.getText().toString().trim())) {
                    toast("请选择所在行业");
                    return;
                }
                if (TextUtils.isEmpty(txtPeopleScale.getText().toString().trim())) {
                    toast("请选择人员规模");
                    return;
                }
                if (TextUtils.isEmpty(txtArea.getText().toString().trim())) {
                    toast("请选择地区");
                    return;
                }
                map.put("avatar", imgUrl);
                map.put("name", editName.getText().toString().trim());
                map.put("jobName", txt_duty.getText().toString().trim());
                map.put("scale", txtPeopleScale.getText().toString().trim());
                // tradeId is the numeric id handed back by the industry picker, not the displayed
                // industry text.
                map.put("tradeId", tradeId);
                map.put("area", txtArea.getText().toString().trim());
                map.put("managePhones", managePhones);
                map.put("phones", phones);
                if (!TextUtils.isEmpty(companyId)) {
                    map.put("id", companyId);
                }
                initHttp();
                break;
            // Industry, scale and area pickers all use request code 1; each returns its own result
            // code, 1, 2 or 3, which onActivityResult uses to pick the field to fill.
            case R.id.layout_industry:
                Intent intent3 = new Intent(mActivity, IndustryListActivity.class);
                startActivityForResult(intent3, 1);
                break;
            case R.id.layout_people_scale:
                Intent intent4 = new Intent(mActivity, StaffSizeListActivity.class);
                startActivityForResult(intent4, 1);
                break;
            case R.id.layout_area:
                Intent intent5 = new Intent(mActivity, AreaListActivity.class);
                startActivityForResult(intent5, 1);
                break;
        }
    }

    /**
     * Posts map as a JSON body with the token in the query string. The response is read twice,
     * once as a JSONObject for status and message and once into CompanyItemBean for the saved id.
     */
    private void initHttp() {
        OkHttpUtils.postString()
                .url("https://203.0.113.10/api/v2/company/saveCompany?TokenID=" + MyApplication.getInstance().getTokenID())
                .content(GsonUtils.toJson(map))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    // Network failures end here with no toast and no state change.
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
                        // A body that is not valid JSON leaves jsonObject null, and the callback
                        // ends without feedback.
                        if (jsonObject == null) {
                            return;
                        }
                        String status = jsonObject.optString("status");
                        CompanyItemBean bean = GsonUtils.fromJson(response, CompanyItemBean.class);
                        // On status "1" the id is written to three places, the static
                        // MyApplication.companyId, shared preferences and this activity's field,
                        // before the success screen opens under request code 5.
                        if ("1".equals(status)) {
                            MyApplication.companyId = bean.getData().getId();
                            MySpUtisl.setData(mActivity, "companyId", "id", bean.getData().getId());
                            companyId = bean.getData().getId();
                            Intent intent = new Intent(mActivity, CreateSuccessActivity.class);
                            intent.putExtra("name", editName.getText().toString().trim());
                            startActivityForResult(intent, 5);
                            toast("创建成功");
                        } else {
                            toast(jsonObject.optString("message"));
                            // Status "401" is handled as an ended session: after the server
                            // message is toasted, the token, company id and stored user are
                            // cleared and removeAllActivityForLogon is called with this activity.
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


    protected void showChoosePicDialog() {
        // Creates the PictureUtil root directory first, since imageCapture points the camera at a
        // file inside it.
        PictureUtil.mkdirMyPetRootDirectory();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("添加图片");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        // Without storage permission the request goes out under code 200 and the
                        // pick resumes in onRequestPermissionsResult; with it, the gallery opens
                        // at once.
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // 没有此权限
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    200);
                        } else {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                            pickIntent.setType("image/*");
                            // 判断有无合适的选图通道
                            if (pickIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                                startActivityForResult(pickIntent, REQUEST_IMAGE_GET);
                            } else {
                                toast("未找到图片查看器");
                            }
                        }
                        break;
                    case TAKE_PICTURE: // 拍照
                        // Both camera and storage permission are needed; if either is missing,
                        // both are requested under code 300.
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED
                                || ContextCompat
                                .checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    300);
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

    private void imageCapture() {
        File pictureFile = new File(PictureUtil.getMyPetRootDirectory(), IMAGE_FILE_NAME);
        Uri pictureUri = null;
        Intent pictureIntent = null;

        // From Android 7.0 a file Uri handed to another app throws FileUriExposedException, so a
        // FileProvider content Uri with a read grant is used; the authority must match a provider
        // declared for this app or getUriForFile throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //是7.0调用的方法
            pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pictureUri = FileProvider.getUriForFile(
                    this,
                    "com.calnezo.management.fileprovider",
                    pictureFile);
        } else {
            //7.0以下直接使用文件Uri
            pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureUri = Uri.fromFile(pictureFile);
        }
        // EXTRA_OUTPUT makes the camera write the full image to pictureFile, and the result
        // carries no image data, which is why onActivityResult reads the file by its path.
        pictureIntent
                .putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        startActivityForResult(pictureIntent, REQUEST_IMAGE_CAPTURE);
    }


    /**
     * 回调请求权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Resumes the action that needed the permissions: 200 reopens the gallery picker and 300
        // starts the capture; a denial ends silently.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                    pickIntent.setType("image/*");
                    if (pickIntent.resolveActivity(this.getPackageManager()) != null) {
                        startActivityForResult(pickIntent, REQUEST_IMAGE_GET);
                    } else {
                        toast("未找到图片查看器");
                    }
                }
                break;
            case 300:
                // Only the first entry, CAMERA, is checked here, although storage was requested
                // alongside it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imageCapture();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the HUD, compresses the picture and uploads it as multipart; the returned filePath
     * becomes imgUrl and is loaded into the avatar view with Glide.
     */
    private void setImage(String imgurl) {
        LogUtils.i("tester", "图片路径：" + imgurl);
        handler.sendEmptyMessage(1);
        //压缩图片后上传
        String path = compressBmpToFile(imgurl, imgurl.substring(imgurl.lastIndexOf("/") + 1));
        // compressBmpToFile returns null when the picture cannot be decoded, so the HUD is hidden
        // and nothing is sent.
        if (path == null) {
            handler.sendEmptyMessage(2);
            return;
        }
        OkHttpUtils.post()
                .addFile("pictureFile", System.currentTimeMillis() + "", new File(path))
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .url("https://203.0.113.10/image/upload")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("tester", "uploadPicture: onError" + e.getLocalizedMessage());
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("tester", "uploadPicture: onResponse" + response);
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
                        // optString yields an empty string when filePath is missing, which keeps
                        // submit blocked by the avatar check.
                        imgUrl = jsonObject.optString("filePath");
                        Glide.with(mActivity)
                                .load(imgUrl)
                                .into(imgTouxiang);
                        handler.sendEmptyMessage(2);
                    }
                });
    }


    /**
     * Decodes a downsampled bitmap, re-encodes it as JPEG at quality 60 in memory and writes the
     * bytes to an nmg folder under external storage with the given name. It returns that path, or
     * null when decoding fails. A later picture with the same name overwrites the earlier file.
     */
    public String compressBmpToFile(String url, String name) {
        LogUtils.i("ManagementQuanZiActivity", "compressBmpToFile:ManagementQuanZiActivit大小compressBmpToFile" + url);
        String sUrl = null;
        Bitmap bmp = getSmallBitmap(url);
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        try {
            //代表文件路径下的nmg文件夹
            sUrl = Environment.getExternalStorageDirectory().getPath() + "/nmg/" + name;
            // mkdirs creates nmg and any missing parent folders on first use.
            File outputDir = new File(Environment.getExternalStorageDirectory().getPath() + "/nmg");
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            File outputFile = new File(sUrl);
            FileOutputStream fos = new FileOutputStream(outputFile);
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
     * Decodes in two passes. The first pass, with inJustDecodeBounds, only fills outWidth and
     * outHeight and allocates no pixels. The second decodes with the sample size computed from
     * those sizes, so a large photo is never loaded at full size. An unreadable file leaves both
     * sizes at -1, which gives a sample size of 1 and a null result.
     */
    public static Bitmap getSmallBitmap(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Targets about 800 by 480 pixels before inJustDecodeBounds is cleared for the real
        // decode.
        options.inSampleSize = calculateInSampleSize(options, 800, 480);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Picks the decode sample size from one edge ratio, returning 1 when the image already fits
     * both limits. A 4000 by 3000 landscape gives round(3000/480) = round(6.25) = 6. A 3000 by
     * 4000 portrait gives round(3000/800) = round(3.75) = 4. A 600 by 400 image stays at 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // When width exceeds height, the height is divided by reqHeight; otherwise the width
            // is divided by reqWidth. For a 1000 by 200 strip this rounds 200/480 = 0.42 to 0,
            // which BitmapFactory treats the same as 1.
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        return inSampleSize;
    }


    @Override
    protected void initImmersionBar() {
        // Dark status bar icons, with system window fitting so the content sits below the status
        // bar.
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Industry id from the picker's "id" extra, or -1 when the extra is missing; it is 0 until a
     * pick, but submit needs the industry text, which only that picker fills.
     */
    private int tradeId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the three pickers, all under request code 1 and told apart by result code;
        // each writes the chosen text and clears the field's hint.
        if (requestCode == 1) {
            if (resultCode == 1) {
                String allName = data.getStringExtra("allName");
                tradeId = data.getIntExtra("id", -1);
                txtIndustry.setHint("");
                txtIndustry.setText(allName);
            }
            if (resultCode == 2) {
                String size = data.getStringExtra("size");
                txtPeopleScale.setHint("");
                txtPeopleScale.setText(size);
            }
            if (resultCode == 3) {
                String allName = data.getStringExtra("allName");
                txtArea.setHint("");
                txtArea.setText(allName);
            }
        }

        // Return from PeopleMessageActivity after a removal. Result 1 drops an admin and result 2
        // a member at the reported position. The row and the list entry are removed together, so
        // their indexes stay aligned, and then the phone string is rebuilt.
        if (requestCode == 3 && data != null) {
            int position = data.getIntExtra("position", -1);
            if (resultCode == 1) {
                layoutAddAdministrator.removeViewAt(position);
                mSelectAdmins.remove(position);
                adminPosition--;
                managePhones = joinPhones(mSelectAdmins);
            }
            if (resultCode == 2) {
                layoutAddMember.removeViewAt(position);
                mSelectMembers.remove(position);
                memberPosition--;
                phones = joinPhones(mSelectMembers);
            }

        }

        // A fresh selection replaces the whole list and every row rather than merging, so indexes
        // in both the views and the data restart at 0.
        if (requestCode == 4) {
            if (resultCode == 4) {
                mSelectAdmins.clear();
                ArrayList<PhoneBean> admins = (ArrayList<PhoneBean>) data.getSerializableExtra("list");
                mSelectAdmins.addAll(admins);
                managePhones = joinPhones(mSelectAdmins);
                layoutAddAdministrator.removeAllViews();
                initAdminList(mSelectAdmins);
            }
            if (resultCode == 5) {
                mSelectMembers.clear();
                ArrayList<PhoneBean> members = (ArrayList<PhoneBean>) data.getSerializableExtra("list");
                mSelectMembers.addAll(members);
                phones = joinPhones(mSelectMembers);
                layoutAddMember.removeAllViews();
                initMemberList(mSelectMembers);
            }
        }

        // Whatever the success screen returns, this screen reports result 3 to its caller and
        // closes.
        if (requestCode == 5) {
            setResult(3);
            finish();
        }

        // Image results arrive with RESULT_OK, which is distinct from the picker result codes 1 to
        // 3, so a capture under request code 1 is handled only here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE_GET: // 图库选取图片
                    // getImageFilePath turns the gallery's returned Intent into a file path that
                    // can be compressed.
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

    /**
     * Joins phone numbers with commas in list order: entries a, b, c give "a,b,c", a single entry
     * gives just its number, and an empty list gives "".
     */
    private String joinPhones(ArrayList<PhoneBean> data) {
        String result = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.size() == 1) {
                result = data.get(i).getTelPhone();
            } else {
                result += (i == 0 ? "" : ",") + data.get(i).getTelPhone();
            }
        }
        return result;
    }

    /**
     * Inflates one row per admin showing the phone number and appends it to
     * layoutAddAdministrator. The edit button reads its row's current index at click time through
     * indexOfChild, so it still points at the right entry after earlier rows are removed. It
     * passes that entry and index to PeopleMessageActivity under request code 3.
     */
    private void initAdminList(final ArrayList<PhoneBean> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                final View view = LayoutInflater.from(this).inflate(R.layout.item_add_select_administrator_list, null);
                final XcroundRectImageView imgHead = (XcroundRectImageView) view.findViewById(R.id.img_head);
                TextView txt_phone = (TextView) view.findViewById(R.id.txt_phone);
                ImageView img_edit = (ImageView) view.findViewById(R.id.img_edit);
                txt_phone.setText(list.get(i).getTelPhone());
                layoutAddAdministrator.addView(view);
                adminPosition = i;
                img_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = layoutAddAdministrator.indexOfChild(view);
                        Intent intent = new Intent(mActivity, PeopleMessageActivity.class);
                        intent.putExtra("tag", "0");
                        // list is mSelectAdmins itself, so this reads the entry that currently
                        // sits at the row's index.
                        intent.putExtra("data", list.get(position));
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 3);
                    }
                });
            }
        }
    }

    /**
     * Works like initAdminList for members, filling layoutAddMember and tagging the edit request
     * with "1" instead of "0".
     */
    private void initMemberList(final ArrayList<PhoneBean> list) {
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                memberPosition = i;
                final View view = LayoutInflater.from(this).inflate(R.layout.item_add_select_member_list, null);
                final XcroundRectImageView imgHead = (XcroundRectImageView) view.findViewById(R.id.img_head);
                TextView txt_phone = (TextView) view.findViewById(R.id.txt_phone);
                ImageView img_edit = (ImageView) view.findViewById(R.id.img_edit);
                txt_phone.setText(list.get(i).getTelPhone());
                layoutAddMember.addView(view);
                img_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = layoutAddMember.indexOfChild(view);
                        Intent intent = new Intent(mActivity, PeopleMessageActivity.class);
                        intent.putExtra("tag", "1");
                        intent.putExtra("data", list.get(position));
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 3);
                    }
                });
            }
        }
    }


}
