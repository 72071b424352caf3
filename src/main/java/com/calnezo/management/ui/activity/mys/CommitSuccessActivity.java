/*
 * A confirmation screen whose return button sets result code 2 and finishes, so the activity that
 * started it for a result receives 2.
 */
package com.calnezo.management.ui.activity.mys;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

public class CommitSuccessActivity extends BaseActivity {


    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.btn_return)
    TextView btnReturn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_commit_success;
    }

    @Override
    protected void initData() {
        initTitle("提交成功");
    }

    @Override
    protected void initView() {

    }


    @OnClick(R.id.btn_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_return:
                // The result is set without a data Intent, so the caller gets only the code. It
                // must be set before finish() to be delivered.
                setResult(2);
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

}
