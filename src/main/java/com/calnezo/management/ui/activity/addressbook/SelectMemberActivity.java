/*
 * Lists company members fetched from the server, lets the user tick some, and after a confirmation
 * dialog asks the server to remove them. initData loads the list with an empty search term, and
 * the keyboard search action reloads it with the typed term. Each successful load replaces mData
 * and resets the selected count to zero. Row taps toggle a member's select flag and keep number in
 * step with the flags. Confirm needs at least one selection and opens initDialog, whose OK button
 * calls initHttpDelete. On success that request finishes the activity with result code 3, and a
 * 401 status sends the user back to login through AppDavikActivityMgr.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.bean.CompanyMemberListBean;
import com.calnezo.management.ui.adapter.SelectMemberListAdapter;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.GsonUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.calnezo.management.utils.Utils;
import com.calnezo.management.view.MyItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 添加成员，选择成员
 */
public class SelectMemberActivity extends BaseActivity {
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.txt_people_number)
    TextView txtPeopleNumber;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    private String phones = "";
    /**
     * mData is given to the adapter in initView and afterwards only changed in place with clear
     * and addAll, never reassigned.
     */
    private List<CompanyMemberListBean.CompanyMemberBean.CompanyMemberVosBean> mData = new ArrayList<>();
    /**
     * Counts the members in mData whose select flag is true. It drives both labels and the confirm
     * guard, and it is reset to 0 whenever a load replaces mData.
     */
    private int number = 0;
    private SelectMemberListAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_member;
    }

    @Override
    protected void initData() {
        // The first load sends an empty search term. The same method reloads with the typed term
        // when the keyboard search action fires.
        initHttp("");
    }

    @Override
    protected void initView() {
        //添加键盘搜索
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action triggers a reload and is consumed. Other
                // actions return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initHttp(editSearch.getText().toString().trim());
                    Utils.hideSoftKeyboard(mActivity);
                    flag = true;
                }
                return flag;
            }
        });
        mAdapter = new SelectMemberListAdapter(mData, this);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The toggle flips the bean's own flag and moves number by one in the matching
                // direction. For example, tapping rows 0 and 2 and then row 0 again leaves only
                // row 2 selected and number at 1.
                if (!mData.get(position).isSelect()) {
                    mData.get(position).setSelect(true);
                    number++;
                } else {
                    mData.get(position).setSelect(false);
                    number--;
                }
                mAdapter.notifyDataSetChanged();
                txtPeopleNumber.setText("已选择:" + number + "人");
                // The denominator is the number of members currently loaded.
                txtConfirm.setText("确定(" + number + "/" + mData.size() + ")");
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.txt_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                Utils.hideSoftKeyboard(mActivity);
                finish();
                break;
            //点击确认，弹出删除确认框
            case R.id.txt_confirm:
                // With nothing selected, a toast is shown and the dialog is not opened.
                if (number == 0) {
                    toast("请选择成员");
                    return;
                }
                initDialog();
                break;
            default:
                break;
        }
    }

    private void initHttp(String search) {
        // Sends a GET request with the session TokenID and the search term. The body is expected
        // to be JSON with a "status" field.
        OkHttpUtils.get().url("https://203.0.113.10/api/v2/company/companyMemberList")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("search", search)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    // A body that is not valid JSON leaves jsonObject null, so the response is
                    // ignored.
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return;
                }
                // Status "1" means success. Any other status shows the server's message, and "401"
                // also clears the activity stack so the user can log in again.
                String status = jsonObject.optString("status");
                if ("1".equals(status)) {
                    CompanyMemberListBean bean = GsonUtils.fromJson(response, CompanyMemberListBean.class);
                    // 搜索结果替换当前列表，已选成员随之清空
                    mData.clear();
                    number = 0;
                    // Members are added only when the data object and its member list exist and
                    // the list is non-empty. Otherwise mData stays empty and the label reads 0/0.
                    if (bean.getData() != null && bean.getData().getCompanyMemberVos() != null && bean.getData().getCompanyMemberVos().size() != 0){
                        mData.addAll(bean.getData().getCompanyMemberVos());
                    }
                    mAdapter.notifyDataSetChanged();
                    txtPeopleNumber.setText("已选择:" + number + "人");
                    txtConfirm.setText("确定(" + number + "/" + mData.size() + ")");
                } else {
                    toast(jsonObject.optString("message"));
                    if ("401".equals(status)) {
                        //移除所有activity
                        AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                    }
                }
            }
        });
    }

    private void initHttpDelete() {
        // Reset first so that phones from an earlier attempt are not carried into this request.
        phones = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                if (mData.size() == 1) { //只有一条数据的时候
                    phones = mData.get(0).getPhone();
                } else {
                    // Selected phones are joined with commas in list order. The separator is added
                    // only when phones already has content, so selected members with phones A and
                    // C give "A,C". When mData holds a single member, that member's phone is used
                    // directly.
                    phones += (phones.isEmpty() ? "" : ",") + mData.get(i).getPhone();
                }
            }
        }
        // Sends a POST request with the token and the joined phone string.
        OkHttpUtils.post().url("https://203.0.113.10/api/v2/company/removeCompanyMember")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("phones", phones)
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
                if (jsonObject == null) {
                    return;
                }
                String status = jsonObject.optString("status");
                if ("1".equals(status)) {
                    // Result code 3 tells the caller that members were removed. The toast still
                    // shows because finish only schedules the activity's end.
                    setResult(3);
                    finish();
                    toast("删除成员成功");
                } else {
                    toast(jsonObject.optString("message"));
                    if ("401".equals(status)) {
                        // On 401, the session token, the company id and the saved user record are
                        // emptied before the activity stack is cleared for login.
                        MyApplication.getInstance().setTokenID("");
                        MyApplication.companyId = "";
                        MySpUtisl.setUser(mActivity, "userinfo", "user", "");
                        //移除所有activity
                        AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
                    }
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }



    //	删除成员
    public void initDialog() {
        // Builds the dialog from dialog_common and puts the question, including the current
        // number, into its title view. With three members selected it asks about 3 members.
        View view = View.inflate(mActivity, R.layout.dialog_common, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
        TextView title = (TextView) view.findViewById(R.id.txt_title);
        title.setText("您确定删除选中的" + number + "位成员吗？");
        TextView okBtn = (TextView) view.findViewById(R.id.btn_ok);
        // show() returns the dialog. It is held as final so both button listeners can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(view).show();
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent first and the dialog closes at once. The result
                // arrives later through the request's callback.
                initHttpDelete();
                dialog.dismiss();
            }
        });
    }
}
