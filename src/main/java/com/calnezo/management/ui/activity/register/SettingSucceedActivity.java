/*
 * Last step of password recovery: it shows the success screen. Its button calls
 * removeAllActivityForLogon on the screen manager, the same call the other recovery screens make
 * when a request returns status "401".
 */
package com.calnezo.management.ui.activity.register;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.utils.AppDavikActivityMgr;

public class SettingSucceedActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView; //顶部状态栏
    @BindView(R.id.btn_return_login)
    TextView btn_return_login;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_succeed;
    }

    @Override
    protected void initData() {
        initTitle("设置成功");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_return_login)
    public void onClick() {
        AppDavikActivityMgr.getScreenManager().removeAllActivityForLogon(mActivity);
    }

    /**
     * StateBar 初始化
     */
    protected void initImmersionBar() {
        super.initImmersionBar();
        // As on the earlier recovery screens, mTopView reserves the status bar area before dark
        // text is applied.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();  //状态栏字体是深色，不写默认为亮色

    }
}
