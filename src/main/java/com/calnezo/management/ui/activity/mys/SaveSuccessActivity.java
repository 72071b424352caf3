/*
 * Confirmation screen shown after a successful submission. Its single button clears the tracked
 * activity stack, starts MainActivity again and posts a sticky MainEvent(1).
 */
package com.calnezo.management.ui.activity.mys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.MainActivity;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.event.MainEvent;
import com.calnezo.management.utils.AppDavikActivityMgr;

import org.greenrobot.eventbus.EventBus;

public class SaveSuccessActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.btn_again)
    TextView btnAgain;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_save_success;
    }

    @Override
    protected void initData() {
        initTitle("保存成功");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_again)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_again: {
                // Clears every tracked activity before starting MainActivity. The event is posted
                // sticky so that a subscriber registering after this post still receives it.
                AppDavikActivityMgr.getScreenManager().removeAllActivity();
                Intent intent = new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                finish();
                MainEvent mainEvent = new MainEvent(1);
                EventBus.getDefault().postSticky(mainEvent);
            }
            break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
