/*
 * Shows a client's editable details and sends each tapped row to the screen that edits it.
 * initView reads clientId and tel from the launching intent, then initHttp fetches the client
 * record; a successful response is stored in dataBean and init fills the labels from it. Each row
 * opens its editor with startActivityForResult request code 1, and when that editor returns result
 * 2, onActivityResult fetches the record again so the labels show the change. The title bar's save
 * action only returns result 2 to the caller and closes.
 */
package com.calnezo.management.ui.activity.work.client;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.ClientDetailBean;
import com.calnezo.management.bean.RemarkListBean;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDataActivity extends BaseActivity {

    @BindView(R.id.layout_modification_tel)
    LinearLayout layoutModificationTel;
    @BindView(R.id.layout_planting_scale)
    LinearLayout layoutPlantingScale;
    @BindView(R.id.layout_adhesiveness)
    LinearLayout layoutAdhesiveness;
    @BindView(R.id.layout_social_network)
    LinearLayout layoutSocialNetwork;
    @BindView(R.id.layout_explain)
    LinearLayout layoutExplain;
    @BindView(R.id.txt_planting_scale)
    TextView txtPlantingScale;
    @BindView(R.id.txt_adhesiveness)
    TextView txtAdhesiveness;
    @BindView(R.id.txt_social_network)
    TextView txtSocialNetwork;
    /**
     * Read from the intent in initView and sent as the userId query parameter; getStringExtra
     * gives null if the extra is absent.
     */
    private String clientId = "";
    private String tel = "";
    private List<String> domicilePicture = new ArrayList<>();
    private List<String> clientPicList = new ArrayList<>();
    private String domicileDescribe = "";
    /**
     * Latest client record from initHttp; it stays null until the first successful response, and
     * onClick ignores taps while it is null.
     */
    private ClientDetailBean.DataBean dataBean;
    private List<RemarkListBean.DatasBean.DataBean> data = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.layout_edit_data_activity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        clientId = getIntent().getStringExtra("clientId");
        tel = getIntent().getStringExtra("tel");
        initTitle("编辑资料").setLeftImgBtn(R.mipmap.ic_back_black)
                .setRightText("保存").setRightTextColor(getResources().getColor(R.color.black_txts)).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent from here: the only effects are result code 2 and closing the
                // screen.
                setResult(2);
                toast("保存完成");
                finish();
            }
        });
        // Fetched once when the view is built; later refreshes come only from onActivityResult.
        initHttp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every edit row uses request code 1, so any editor returning result 2 triggers a reload;
        // a cancelled editor returns RESULT_CANCELED (0) and leaves the labels as they are.
        if (requestCode == 1 && resultCode == 2) {
            initHttp();
        }
    }

    @OnClick({R.id.layout_modification_tel, R.id.layout_planting_scale, R.id.layout_adhesiveness,
            R.id.layout_social_network, R.id.layout_explain})
    public void onClick(View view) {
        if (dataBean == null) {//详情未到或获取失败
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_modification_tel:
                intent = new Intent(mActivity, AmendPhoneAndNameActivity.class);
                // The phone editor receives the phone list, the name and the tel passed into this
                // screen; userId is turned into a string by concatenating it with an empty string.
                intent.putStringArrayListExtra("phones", dataBean.getPhones());
                intent.putExtra("userId", dataBean.getUserId() + "");
                intent.putExtra("name", dataBean.getName());
                intent.putExtra("tel", tel);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_planting_scale:
                // The scale, relationship and social-network rows share AmendAllActivity and
                // differ only in the title extra.
                intent = new Intent(mActivity, AmendAllActivity.class);
                intent.putExtra("title", "客户规模");
                intent.putExtra("userId", dataBean.getUserId() + "");
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_adhesiveness:
                intent = new Intent(mActivity, AmendAllActivity.class);
                intent.putExtra("title", "客户关系");
                intent.putExtra("userId", dataBean.getUserId() + "");
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_social_network:
                intent = new Intent(mActivity, AmendAllActivity.class);
                intent.putExtra("title", "社会关系网");
                intent.putExtra("userId", dataBean.getUserId() + "");
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_explain:
                intent = new Intent(mActivity, ShelterActivity.class);
                // The picture list is attached only when non-empty, so the receiver gets no "list"
                // extra at all rather than an empty one.
                if (dataBean.getDomicilePicture() != null && dataBean.getDomicilePicture().size() != 0) {
                    intent.putStringArrayListExtra("list", dataBean.getDomicilePicture());
                }
                intent.putExtra("domicileDescribe", dataBean.getDomicileDescribe());
                intent.putExtra("userId", dataBean.getUserId() + "");
                startActivityForResult(intent, 1);
                break;
        }
    }

    /*客户详情*/
    private void initHttp() {
        OkHttpUtils.get().url("https://203.0.113.1/api/v2/customer/getCustomerInfo").addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("userId", clientId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that is not JSON is logged and ignored, leaving the previous dataBean and
                // labels untouched.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Status 1 means success; the whole body is then parsed a second time by Gson to
                // reach the data object.
                if (jsonObject.optInt("status") == 1) {
                    ClientDetailBean bean = new Gson().fromJson(response, ClientDetailBean.class);
                    dataBean = bean.getData();
                    // Both lists are emptied before refilling, so a reload after an edit does not
                    // append the same pictures twice; init adds the domicile pictures back.
                    domicilePicture.clear();
                    clientPicList.clear();
                    if (dataBean != null) {
                        if (dataBean.getPictures() != null && dataBean.getPictures().size() != 0) {
                            clientPicList.addAll(dataBean.getPictures());
                        }
                        init(dataBean);
                    }
                } else if (jsonObject.optInt("status") == 401) {
                    MyApplication.getInstance().setTokenID("");
                    MyApplication.companyId = "";
                    MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                    AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                }
            }
        });
    }

    private void init(ClientDetailBean.DataBean dataBeans) {
        // Scale codes 1 to 4 each pick a label; any other code, such as 0, leaves whatever text
        // the view already had, unlike the relationship field below.
        if (dataBeans.getCustomerScale() == 1) {
            txtPlantingScale.setText("小客户");
        } else if (dataBeans.getCustomerScale() == 2) {
            txtPlantingScale.setText("普通客户");
        } else if (dataBeans.getCustomerScale() == 3) {
            txtPlantingScale.setText("较大客户");
        } else if (dataBeans.getCustomerScale() == 4) {
            txtPlantingScale.setText("大客户");
        }

        // Codes 1 to 5 map to labels, and any other value, for example 0 or 6, shows "--".
        if (dataBeans.getAdhesiveProperty() == 1) {
            txtAdhesiveness.setText("铁粉");
        } else if (dataBeans.getAdhesiveProperty() == 2) {
            txtAdhesiveness.setText("良好");
        } else if (dataBeans.getAdhesiveProperty() == 3) {
            txtAdhesiveness.setText("一般");
        } else if (dataBeans.getAdhesiveProperty() == 4) {
            txtAdhesiveness.setText("无");
        } else if (dataBeans.getAdhesiveProperty() == 5) {
            txtAdhesiveness.setText("排斥");
        } else {
            txtAdhesiveness.setText("--");
        }
        txtSocialNetwork.setText(AppUtils.isEmptyValue(dataBeans.getSocialRelations()));
        // Appends to domicilePicture, which initHttp cleared just before calling this, so the list
        // holds only the latest record's pictures.
        if (dataBeans.getDomicilePicture() != null && dataBeans.getDomicilePicture().size() != 0) {
            domicilePicture.addAll(dataBeans.getDomicilePicture());
        }
        domicileDescribe = dataBeans.getDomicileDescribe();
    }
}
