/*
 * Confirmation screen that shows the name passed in the "name" extra and, when Next is tapped,
 * closes with result code 1 so the caller can tell the step finished.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

/**
 * Title:联系人——创建成功<br>
 */
public class CreateSuccessActivity extends BaseActivity {
    @BindView(R.id.txt_create_poeple)
    TextView txtCreatePoeple;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.top_view)
    View mTopView;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_create_success;
    }

    @Override
    protected void initData() {
        initTitle("创建成功");
    }

    @Override
    protected void initView() {
        // A missing extra gives null here, and the text view then shows an empty label.
        String name=getIntent().getStringExtra("name");
        txtCreatePoeple.setText(name);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // This is the only result the screen sets; leaving with back returns the default canceled
        // result instead.
        setResult(1);
        finish();
    }
}
