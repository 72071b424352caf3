/*
 * Shows the refund progress for the order id passed in the intent: the apply time, refund amount,
 * order number and returned goods come from one GET request. initView sets up the list over the
 * shared mData and starts initHttp; the success callback stores the parsed bean, which the copy
 * button needs to copy the order number to the clipboard. The title's back control sets result
 * code 1 before finishing. A 401 status clears the session the same way as the other store screens
 * and calls the activity manager's removeAllActivityForLogon.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.RefundProgressBean;
import com.calnezo.management.ui.adapter.RefundProgressListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundProgressActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.txt_apply_time)
    TextView txtApplyTime;
    @BindView(R.id.txt_monney)
    TextView txtMonney;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.top_view)
    View mTopView;

    private RefundProgressListAdapter mAdapter;
    /**
     * Shared by reference with RefundProgressListAdapter; the callback clears and refills this
     * list instead of replacing it.
     */
    private List<RefundProgressBean.DataBean.DataItemBean> mData = new ArrayList<>();
    private String id = "";
    private KProgressHUD loading;
    /**
     * Null until a status-1 response arrives, so the copy button does nothing before then.
     */
    private RefundProgressBean bean;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_refund_progress;
    }

    @Override
    protected void initData() {
        // The title's left control finishes with result code 1 instead of a plain finish, so the
        // caller can tell this exit apart.
        initTitle("退货进度")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(1);
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("拼命加载中")
                .setDimAmount(0.5f);
        id = getIntent().getStringExtra("id");
        mAdapter = new RefundProgressListAdapter(mData, mActivity);
        // Nested scrolling is turned off for the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        initHttp();
    }

    @OnClick({R.id.btn_copy})
    public void onClick() {
        // Copies only when data has loaded and the order number is non-empty; otherwise the tap is
        // silently ignored.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getData().getOrderSn())) {
                copyToClipboard(bean.getData().getOrderSn());
            }
        }
    }

    private void copyToClipboard(String text) {
        // The text goes on the system clipboard as plain text under the label "Label", replacing
        // what was there, and a toast confirms it.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板
        ClipData mClipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(mClipData);
        toast("复制成功");
    }

    /**
     * GET with the session TokenID and this screen's id; the spinner is shown here and dismissed
     * in both callbacks.
     */
    public void initHttp() {
        loading.show();
        OkHttpUtils
                .get()
                .url("https://203.0.113.10/admin/v2/order/refundProgress")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("id", id)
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
                            // A non-JSON body is logged and the method returns, leaving every view
                            // and the list unchanged.
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        if (jsonObject.optInt("status") == 1) {
                            // The same response is parsed again by Gson into the typed bean once
                            // status is 1.
                            bean = new Gson().fromJson(response, RefundProgressBean.class);

                            mData.clear();
                            // The apply time is shown in two places, both passed through the
                            // empty-value check.
                            txtTime.setText(AppUtils.isEmptyValue(bean.getData().getApplyTime()));
                            txtMonney.setText("¥" + bean.getData().getRefundAmount());
                            txt_number.setText(AppUtils.isEmptyValue(bean.getData().getOrderSn()));
                            txtApplyTime.setText(AppUtils.isEmptyValue(bean.getData().getApplyTime()));


                            // Goods are added and the adapter notified only when the returned list
                            // is non-null and non-empty.
                            if (bean.getData().getOrderGoodsVo() != null && bean.getData().getOrderGoodsVo().size() != 0) {
                                mData.addAll(bean.getData().getOrderGoodsVo());
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (jsonObject.optInt("status") == 401) {
                            // Status 401 wipes the token, company id and saved user before calling
                            // the activity manager.
                            MyApplication.getInstance().setTokenID("");
                            MyApplication.companyId = "";
                            MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                            AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                        }
                    }
                });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The inherited mImmersionBar, set up by the super call, uses mTopView as the status-bar
        // view; a second ImmersionBar call then applies the dark font.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
