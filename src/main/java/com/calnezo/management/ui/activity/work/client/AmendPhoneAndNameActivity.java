/*
 * Edits a customer's name and phone list, submits them to the server, and closes with result code
 * 2 on success. initData fills the name field and the tel label from the extras and builds one
 * editable row for each phone passed in; the add button appends empty rows, and each row's own
 * button removes it. editList mirrors the rows on screen and is what the save handler reads.
 * Saving checks the name and the length of each phone, joins the phones into phonesStr and calls
 * initHttp, which posts JSON and handles the reply.
 */
package com.calnezo.management.ui.activity.work.client;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.AmentAllBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class AmendPhoneAndNameActivity extends BaseActivity {
    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.layout_add)
    LinearLayout layout_add;
    @BindView(R.id.txt_phone)
    TextView txt_phone;

    private String userId = "";
    private List<String> phones = new ArrayList<>();
    private AmentAllBean bean = new AmentAllBean();
    /**
     * Kept in step with layout_add: every inflated row adds its EditText here and its remove
     * button takes it out again, so saving sees only the rows still shown.
     */
    private List<EditText> editList = new ArrayList<>();
    /**
     * Reset at the start of each save, so text from an earlier attempt never carries over.
     */
    private String phonesStr = "";
    private String name = "";
    private String tel = "";


    @Override
    protected int setLayoutId() {
        return R.layout.activity_amend_phone_and_name;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        bean.setUserId(userId);
        // May be null when the extra is absent; the row-building loop below checks for that.
        phones = getIntent().getStringArrayListExtra("phones");
        name = getIntent().getStringExtra("name");
        et_input_name.setText(name);
        tel = getIntent().getStringExtra("tel");
        txt_phone.setText(tel);
        initTitle("修改姓名和电话号码").setLeftImgBtn(R.mipmap.ic_back_black)
                .setRightText("完成").setRightTextColor(getResources().getColor(R.color.black_txts))
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftKeyBoard();
                        finish();
                    }
                }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // A name made only of spaces counts as empty, because it is trimmed first.
                if (TextUtils.isEmpty(et_input_name.getText().toString().trim())){
                    toast("请输入姓名");
                }else{
                    phonesStr = "";
                    // With no phone rows, phonesStr stays empty and the request is sent with an
                    // empty phones value.
                    if (editList == null || editList.size() == 0) {
                        initHttp();
                    }else{
                        for (int i = 0; i < editList.size(); i++) {
                            // Each trimmed entry must be 7 to 15 characters long; the first one
                            // outside that range shows a toast and aborts the whole save, so no
                            // request is sent. Only the length is checked, not the characters.
                            if (editList.get(i).getText().toString().trim().length() < 7 ||editList.get(i).getText().toString().trim().length() >15){
                                toast("电话号码应在7-15位之间");
                                return;
                            }else{
                                // Example: rows "1234567" and "7654321" give phonesStr
                                // "1234567,7654321", with a comma placed before every entry after
                                // the first.
                                if (i == 0) {
                                    phonesStr = editList.get(i).getText().toString().trim();
                                } else if (i != 0) {
                                    phonesStr = phonesStr + ",";
                                    phonesStr = phonesStr + editList.get(i).getText().toString().trim();
                                }
                            }
                        }

                        initHttp();
                    }
                }
            }
        });

        // Clears any rows already in the container before rebuilding them from the phones extra.
        layout_add.removeAllViews();
        if (phones != null && phones.size() != 0) {
            for (int i = 0; i < phones.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_ament_sub_phone, null);
                // This btn_add is a local view inside the inflated row, separate from the header
                // field of the same name; its listener captures this row's view and EditText, so
                // it removes exactly that pair.
                ImageView btn_add = (ImageView) view.findViewById(R.id.btn_add);
                EditText edit_phone = (EditText) view.findViewById(R.id.edit_phone);
                edit_phone.setText(phones.get(i));
                layout_add.addView(view);
                editList.add(edit_phone);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_add.removeView(view);
                        editList.remove(edit_phone);
                    }
                });
            }
        }
    }

    /**
     * Appends an empty row and registers its EditText in the same way initData does for existing
     * phones.
     */
    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                View viewItem = LayoutInflater.from(this).inflate(R.layout.item_ament_sub_phone, null);
                ImageView btn_add = (ImageView) viewItem.findViewById(R.id.btn_add);
                EditText edit_phone = (EditText) viewItem.findViewById(R.id.edit_phone);
                layout_add.addView(viewItem);
                editList.add(edit_phone);
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_add.removeView(viewItem);
                        editList.remove(edit_phone);
                    }
                });
                break;
        }
    }

    private void initHttp() {
        // bean only records the joined phones; the request body is built from the map.
        bean.setPhones(phonesStr);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("name", et_input_name.getText().toString().trim());
        map.put("phones", phonesStr);

            // The TokenID from MyApplication goes in the query string, and the map is sent as the
            // JSON body.
            OkHttpUtils.postString()
                    .url("https://203.0.113.10/api/v2/customer/submitCustomerInfo?TokenID=" + MyApplication.getInstance().getTokenID())
                    .content(new Gson().toJson(map))
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i("tester提交返回的：", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Status 1 means success: result code 2 is set without data and
                                // the screen closes.
                                if (jsonObject.optInt("status") == 1) {
                                    setResult(2);
                                    finish();
                                }else{
                                    toast(jsonObject.optString("message"));
                                    // On status 401, the token, companyId and stored user are
                                    // cleared, then removeAllActivityForLogon is called with this
                                    // activity.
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
        // Pads top_view to the status-bar height and requests dark status-bar text.
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();
    }
}
