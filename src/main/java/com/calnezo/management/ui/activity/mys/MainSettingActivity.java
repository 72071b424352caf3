/*
 * Settings menu that opens profile editing or password change. The avatar URL, phone and user bean
 * it receives from its launcher are passed unchanged to EditPersonalDataActivity. When that screen
 * returns result code 1, this one answers its own caller with result code 2 and closes.
 */
package com.calnezo.management.ui.activity.mys;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.UserInfoBean;

public class MainSettingActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.layout_amend_data)
    LinearLayout layoutAmendData;
    @BindView(R.id.layout_pwd)
    LinearLayout layoutPwd;
    private String headUrl="",phone="";
    private UserInfoBean bean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main_setting;
    }

    @Override
    protected void initData() {
        initTitle("设置");
        }

    @Override
    protected void initView() {
        // Absent extras leave these null, and null is then forwarded to the editor.
        headUrl = getIntent().getStringExtra("headUrl");
        phone = getIntent().getStringExtra("phone");
        bean= (UserInfoBean) getIntent().getSerializableExtra("userbean");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.layout_amend_data, R.id.layout_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_amend_data:
                Intent intent=new Intent(mActivity, EditPersonalDataActivity.class);
                intent.putExtra("headUrl",headUrl);
                intent.putExtra("phone",phone);
                intent.putExtra("userbean",bean);
                // Request code 1 is the one onActivityResult checks; the password screen is
                // started without expecting a result.
                startActivityForResult(intent,1);
                break;
            case R.id.layout_pwd:
                Intent passwordIntent=new Intent(mActivity,AmentPasswordActivity.class);
                startActivity(passwordIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, request 1 from the editor and result 1, so any other result
        // leaves this screen open.
        if (requestCode == 1 && resultCode == 1) {
            setResult(2);
            finish();
        }
    }
}
