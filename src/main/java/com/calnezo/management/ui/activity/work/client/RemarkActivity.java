/*
 * Adds a text remark to the customer identified by the "userId" intent extra. initData builds the
 * title bar; its right-hand "完成" button hides the keyboard and calls initHttp. initHttp rejects
 * blank input, then posts the trimmed text. Status 1 sets result code 2 and closes the screen. Any
 * other status shows the server's message, and 401 additionally clears the session and hands over
 * to login through AppDavikActivityMgr.
 */
package com.calnezo.management.ui.activity.work.client;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.MyApplication;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.AppKeyBoardMgr;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.utils.MySpUtisl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加备注信息
 */

public class RemarkActivity extends BaseActivity {

    /**
     * Assigned by RemarkActivity_ViewBinding from R.id.et_input_remark.
     */
    @BindView(R.id.et_input_remark)
    EditText et_input_remark;

    private String userId="";
    @Override
    protected int setLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initData() {
        // The empty default is replaced here, and becomes null if the intent has no "userId"
        // extra.
        userId=getIntent().getStringExtra("userId");
        initTitle("添加备注")
                .setLeftImgBtn(R.mipmap.ic_back_black)
                .setRightText("完成")
                .setRightTextColor(getResources().getColor(R.color.black_txts))
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back button finishes first and hides the keyboard afterwards, using
                        // the still-attached EditText.
                        finish();
                        AppKeyBoardMgr.hideKeybord(et_input_remark);
                    }
                })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppKeyBoardMgr.hideKeybord(et_input_remark);
                        initHttp();
                    }
                })
        ;
    }

    @Override
    protected void initView() {

    }
    private void initHttp(){
        // The text is trimmed before the check, so input of only spaces counts as empty and
        // nothing is sent.
        if(TextUtils.isEmpty(et_input_remark.getText().toString().trim())){
            toast("备注信息不能为空");
            return;
        }
        // The content is read and trimmed a second time here, giving the same value the emptiness
        // check tested.
        OkHttpUtils
                .post()
                .url("https://203.0.113.10/api/v2/comment/commentPost")
                .addParams("TokenID", MyApplication.getInstance().getTokenID())
                .addParams("postId",userId)
                .addParams("cPostType","客户")
                .addParams("content",et_input_remark.getText().toString().trim()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toast("连接服务器异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            LogUtils.e("tester", response);
                            // Status 1 is the only success value; a body without "status" reads as
                            // 0 and goes to the else branch, where optString gives "" if "message"
                            // is absent too.
                            if (jsonObject.optInt("status") == 1) {
                                toast("添加备注信息成功");
                                // Result code 2 tells the calling screen that a remark was saved.
                                setResult(2);
                                finish();
                            } else {
                                toast(jsonObject.optString("message"));
                                // Besides clearing the token, company id and stored user, status
                                // 401 calls removeAllActivityForLogon with this activity.
                                if(jsonObject.optInt("status") == 401){
                                    MyApplication.getInstance().setTokenID("");
                                    MyApplication.companyId = "";
                                    MySpUtisl.setUser(mActivity,"userinfo", "user", "");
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
        mImmersionBar.statusBarView(R.id.top_view).init();
        // The second ImmersionBar call only switches the status-bar text to dark; the first
        // attaches the bar to the top_view placeholder.
        ImmersionBar.with(this) .statusBarDarkFont(true,0.2f).init();  //状态栏字体是深色，不写默认为亮色

    }
}
