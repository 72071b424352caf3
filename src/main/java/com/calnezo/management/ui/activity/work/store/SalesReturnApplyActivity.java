/*
 * Collects a reason for returning goods on an order passed in as a serialized GoodsDetailBean,
 * then submits the request. initView lists the order's goods through SalesReturnApplyListAdapter.
 * The OK button checks that a reason was entered and gathers the reason, the adapter's item data
 * and the order id into one map, which it posts as JSON. On success the refund progress screen
 * opens, and when that screen returns, this one reports result code 1 and closes. A 401 status
 * clears the stored login and calls removeAllActivityForLogon.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.GoodsDetailBean;
import com.calnezo.management.ui.adapter.SalesReturnApplyListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;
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

public class SalesReturnApplyActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_apply_reason)
    EditText txtApplyReason;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    private KProgressHUD loading;

    private SalesReturnApplyListAdapter mAdapter;
    /**
     * Filled once from the intent's order and handed to the adapter, which renders these items.
     */
    private List<GoodsDetailBean.DataBean.DataItemBean> mData = new ArrayList<>();
    /**
     * Reused across submits; all three keys are overwritten on each valid submit, so no value from
     * an earlier attempt survives.
     */
    private Map<String, Object> map = new HashMap<>();
    private GoodsDetailBean bean;
    /**
     * The order id as text, read in initView and sent both as orderId and to the progress screen.
     */
    private String id = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sales_return_apply;
    }

    @Override
    protected void initData() {
        initTitle("退货申请");
    }

    @Override
    protected void initView() {
        // Panning instead of resizing keeps the reason field visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Shown while the request runs and dismissed in both the error and the response callbacks.
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);

        // The caller must supply the "bean" extra; without it the id lookup below throws a
        // NullPointerException.
        bean = (GoodsDetailBean) getIntent().getSerializableExtra("bean");
        // Concatenating with an empty string turns the numeric order id into text.
        id = bean.getData().getId() + "";
        mData.addAll(bean.getData().getOrderGoodsList());

        mAdapter = new SalesReturnApplyListAdapter(mData, mActivity);
        // Stops the list from scrolling on its own, leaving scrolling to its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        // Whitespace-only reasons count as empty, and the trimmed text is what gets sent.
        if (TextUtils.isEmpty(txtApplyReason.getText().toString().trim())) {
            toast("填写申请理由");
        } else {
            map.put("applyReason", txtApplyReason.getText().toString().trim());
            // The item list for the request is taken from the adapter rather than from mData.
            map.put("orderGoodsVos", mAdapter.getData());
            map.put("orderId", id);
            initHttp();
        }

    }

    /**
     * 申请退货
     */
    public void initHttp() {
        loading.show();
        // The token is appended to the query string, while the map goes in the body as UTF-8 JSON.
        String url = "https://203.0.113.10/admin/v2/order/applyRefundGoods?TokenID=";
        OkHttpUtils
                .postString()
                .url(url + MyApplication.getInstance().getTokenID())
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
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            // A body that is not JSON is logged and otherwise ignored.
                            e.printStackTrace();
                            return;
                        }
                        String status = jsonObject.optString("status");
                        // The status is compared as a string, so both a numeric 1 and "1" in the
                        // JSON match.
                        if ("1".equals(status)) {
                            toast("提交申请成功");
                            Intent intentP = new Intent(mActivity, RefundProgressActivity.class);
                            // The callback's own id parameter shadows the field, so the order id
                            // has to be qualified.
                            intentP.putExtra("id", SalesReturnApplyActivity.this.id);
                            // Request code 1 ties the progress screen's return to onActivityResult
                            // below.
                            startActivityForResult(intentP, 1);
                        } else {
                            toast(jsonObject.optString("message"));
                            if ("401".equals(status)) {
                                // On 401 the token, company id and saved user are cleared before
                                // all activities are handed to the activity manager for the return
                                // to login.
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
        // Any return from the progress screen, whatever its result code, closes this screen and
        // passes result code 1 back to this screen's own caller.
        if (requestCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }
}
