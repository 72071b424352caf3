/*
 * Collects a new client's name, main phone, extra phones, region, street detail, scale and
 * relation, then posts them as one JSON object to the customer submit endpoint. Values build up in
 * the shared map in stages. Scale and relation codes arrive through onActivityResult from picker
 * screens, while name, phones and address are added only when the title-bar finish button passes
 * every check. Extra phone rows are inflated into layout_add and tracked in editList so validation
 * can read them. A status of 1 closes the screen with result code 2, and a status of 401 clears
 * the stored login.
 */
package com.calnezo.management.ui.activity.work.client;

import android.content.Intent;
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
import com.calnezo.management.ui.activity.addressbook.AreaListActivity;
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

public class AddClientActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.et_input_name)
    EditText et_input_name; //姓名
    @BindView(R.id.edit_phone)
    TextView edit_phone;
    @BindView(R.id.btn_add)
    ImageView btn_add;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.edit_address_datail)
    EditText editAddressDatail;
    @BindView(R.id.layout_client_scale)
    LinearLayout layoutClientScale;
    @BindView(R.id.txt_client_scale)
    TextView txtClientScale;
    @BindView(R.id.layout_client_relation)
    LinearLayout layoutClientRelation;
    @BindView(R.id.txt_client_relation)
    TextView txtClientRelation;
    @BindView(R.id.layout_add)
    LinearLayout layout_add;

    private String userId = "";
    /**
     * Numbers that initData turns into prefilled, removable phone rows.
     */
    private List<String> phones = new ArrayList<>();//电话号码
    private AmentAllBean bean = new AmentAllBean();
    /**
     * Holds the EditText of every extra phone row now in layout_add, in display order. Rows add
     * and remove themselves here, so submit reads exactly the visible ones.
     */
    private List<EditText> editList = new ArrayList<>();//电话号码
    private String phonesStr = "";
    private String name = "";
    private String tel = "";

    /**
     * Request body built up across picker results and the submit click, then serialized whole by
     * Gson in initHttp.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_client;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

        // getStringExtra returns null when the caller sent no "tel" extra.
        tel = getIntent().getStringExtra("tel");
        initTitle("添加客户").setLeftImgBtn(R.mipmap.ic_back_black).setRightText("完成").setRightTextColor(getResources()
                .getColor(R.color.black_txts)).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                finish();
            }
        }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                // Checks run in order: name, main phone, extra phones, region, detail, scale,
                // relation. The first failure shows a toast and stops the submit.
                if (TextUtils.isEmpty(et_input_name.getText().toString().trim())) {
                    toast("请输入姓名");
                } else if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
                    toast("请填写电话号码");
                } else {
                    // Reset so a join from an earlier click does not prefix this one.
                    phonesStr = "";
                    if (editList != null && editList.size() != 0) {
                        for (int i = 0; i < editList.size(); i++) {
                            // Each extra number must be 7 to 15 characters after trimming, and one
                            // bad row aborts the whole submit. Valid rows are joined with commas,
                            // so rows "1234567" and "98765432" give "1234567,98765432".
                            if (editList.get(i).getText().toString().trim().length() < 7 ||
                                    editList.get(i).getText().toString().trim().length() > 15) {
                                toast("电话号码应在7-15位之间");
                                return;
                            } else {
                                if (i == 0) {
                                    phonesStr = editList.get(i).getText().toString().trim();
                                } else if (i != 0) {
                                    phonesStr = phonesStr + ",";
                                    phonesStr = phonesStr + editList.get(i).getText().toString().trim();
                                }
                            }
                        }
                        // Not reached when there are no extra rows, so such a click adds no phones
                        // value.
                        map.put("phones", phonesStr);
                    }
                    if (TextUtils.isEmpty(txtAddress.getText().toString().trim())) {
                        toast("请选择固定地址");
                    } else if (TextUtils.isEmpty(editAddressDatail.getText().toString().trim())) {
                        toast("请输入详细地址");
                    } else if (TextUtils.isEmpty(txtClientScale.getText().toString().trim())) {
                        toast("请选择客户规模");
                    } else if (TextUtils.isEmpty(txtClientRelation.getText().toString().trim())) {
                        toast("请选择客户关系");
                    } else {
                        // userId goes in as the number 0, while the picker screens receive it as
                        // the string "0".
                        map.put("userId", 0);
                        map.put("name", et_input_name.getText().toString().trim());
                        map.put("mainPhone", edit_phone.getText().toString().trim());
                        // Region text and detail are joined with no separator, so "AB" and "12"
                        // give "AB12".
                        map.put("address", txtAddress.getText().toString().trim() + editAddressDatail.getText()
                                .toString().trim());
                        // Sent only once every text field and picker label is non-empty.
                        initHttp();
                    }
                }
            }
        });
        // Cleared first so that running initData again does not duplicate rows.
        layout_add.removeAllViews();
        if (phones != null && phones.size() != 0) {//判断是否有值
            //有值下面就开始添加view 了
            for (int i = 0; i < phones.size(); i++) {
                // Each prefilled number gets its own row. The row's delete button removes both the
                // view and its EditText from editList, keeping the two in step.
                View view = LayoutInflater.from(this).inflate(R.layout.item_ament_sub_phone, null);
                ImageView btn_add = view.findViewById(R.id.btn_add);
                EditText edit_phone = view.findViewById(R.id.edit_phone);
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
     * The add button appends an empty phone row, and the other three open pickers, all with
     * request code 1.
     */
    @OnClick({R.id.btn_add,
            R.id.layout_address, R.id.layout_client_scale, R.id.layout_client_relation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                //添加另外号码
                final View viewItem = LayoutInflater.from(this).inflate(R.layout.item_ament_sub_phone, null);
                final ImageView btn_add = viewItem.findViewById(R.id.btn_add);
                final EditText edit_phone = viewItem.findViewById(R.id.edit_phone);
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
            case R.id.layout_address:
                // The region picker's answer comes back as result code 3.
                Intent intent_address = new Intent(mActivity, AreaListActivity.class);
                startActivityForResult(intent_address, 1);
                break;
            case R.id.layout_client_scale:
                // Scale and relation share AmendAllOneActivity and are told apart by the title
                // extra. Both use request code 1, so onActivityResult separates them by result
                // code.
                Intent intent_client_scale = new Intent(mActivity, AmendAllOneActivity.class);
                intent_client_scale.putExtra("title", "客户规模");
                intent_client_scale.putExtra("userId", "0");
                startActivityForResult(intent_client_scale, 1);
                break;
            case R.id.layout_client_relation:
                Intent intent_client_relation = new Intent(mActivity, AmendAllOneActivity.class);
                intent_client_relation.putExtra("title", "客户关系");
                intent_client_relation.putExtra("userId", "0");
                startActivityForResult(intent_client_relation, 1);
                break;
        }
    }

    private void initHttp() {

        // The whole map becomes the JSON body, and the TokenID from MyApplication goes in the
        // query string.
        OkHttpUtils.postString().url("https://203.0.113.10/api/v2/customer/submitCustomerInfo?TokenID=" + MyApplication.getInstance
                ().getTokenID()).content(new Gson().toJson(map)).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("tester提交返回的：", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Status 1 means saved. Result code 2 tells the caller a client was added.
                    if (jsonObject.optInt("status") == 1) {
                        toast("添加客户成功");
                        setResult(2);
                        finish();
                    } else {
                        toast(jsonObject.optString("message"));
                        // On 401 the token, company id and saved user are cleared before
                        // removeAllActivityForLogon is called with this activity.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads extras straight from data, so result codes 2, 3 and 4 expect the picker to return
        // an Intent.
        if (requestCode == 1) {
            if (resultCode == 2) {//客户规模
                String type = data.getStringExtra("type");
                String name = data.getStringExtra("name");
                txtClientScale.setText(name);
                // type is the code sent to the server, while name is only shown. The text view
                // also serves as the chosen flag that submit checks.
                map.put("customerScale", type);
            }
            if (resultCode == 3) {//地址
                String allName = data.getStringExtra("allName");
                // The region is only displayed here. Its text is merged with the detail into
                // address at submit.
                txtAddress.setText(allName);

            }
            if (resultCode == 4) {//客户关系
                String type = data.getStringExtra("type");
                String name = data.getStringExtra("name");
                txtClientRelation.setText(name);
                map.put("adhesiveProperty", type);

            }
        }
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // top_view stands in for the status bar area. The next call switches to dark icons with
        // alpha 0.2.
        mImmersionBar.statusBarView(R.id.top_view).init();  //状态栏颜色
        //设置状态栏字体/图标颜色为深色,alpha为状态栏的透明度
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

}
