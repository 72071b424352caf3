/*
 * Shows a confirmation screen after a successful publish, then reports the user's choice back to
 * the caller as an activity result and closes. The layout comes from setLayoutId, the title is set
 * in initData, and the status bar is set up in initImmersionBar.
 */
package com.calnezo.management.ui.activity.notification;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

public class ReleaseSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_again)
    TextView btnAgain;
    @BindView(R.id.btn_return)
    TextView btnReturn;
    @BindView(R.id.top_view)
    View mTopView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initTitle("发布成功");

    }

    @OnClick({R.id.btn_again, R.id.btn_return})
    public void onClick(View view) {
        // Result 1 means the "again" button was tapped and result 2 means "return"; the caller
        // tells them apart in its onActivityResult.
        switch (view.getId()) {
            case R.id.btn_again:
                setResult(1);
                finish();
                break;
            case R.id.btn_return:
                setResult(2);
                finish();
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .init();
    }
}
