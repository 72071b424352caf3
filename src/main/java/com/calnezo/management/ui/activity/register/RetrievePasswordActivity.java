/*
 * First step of password recovery: it checks the typed phone number and passes it on to
 * RetrievePassword1Activity as the "phone" extra.
 */
package com.calnezo.management.ui.activity.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.utils.AppValidationMgr;

public class RetrievePasswordActivity extends BaseActivity {


    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.top_view)
    View mTopView; //顶部状态栏

    @Override
    protected int setLayoutId() {
        return R.layout.activity_retrieve_password_layout;
    }

    @Override
    protected void initData() {
        initTitle("找回密码");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // The trimmed text must be exactly 11 characters. " 12345678901 " passes, while a
        // 10-character entry or an empty field shows the error. The characters are not checked to
        // be digits.
        if (AppValidationMgr.isEmpty(editPhone.getText().toString().trim()) || editPhone.getText().toString().trim().length() != 11) {
            toast("手机号码不正确");
        } else {
            Intent intent = new Intent(mActivity, RetrievePassword1Activity.class);
            intent.putExtra("phone", editPhone.getText().toString().trim());
            // Started without a request code, so any result that RetrievePassword1Activity sets is
            // not delivered back here.
            startActivity(intent);
        }
    }

    /**
     * StateBar 初始化
     */
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();  //状态栏字体是深色，不写默认为亮色

    }
}
