/*
 * Guide screen that pages through three images with a two-state dot indicator and shows the
 * confirm button only on the last page. Confirming opens MainActivity when UserInfo.isLoginSkip
 * allows it, and otherwise just finishes. Both the click and onPause store "first_open" as false
 * and finish, so the next StartAppActivity launch routes past the guide however it was left.
 */
package com.calnezo.management.welcome;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrolor.guide.guide_lib.GuideCustomViews;
import com.dalrolor.guide.guide_lib.interfaces.CallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.MainActivity;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.UserInfo;
import com.calnezo.management.utils.SharedPreferencesUtil;

/**
 * <pre>
 *     desc   : 引导页面
 * </pre>
 */
public class WelcomeActivity extends BaseActivity implements CallBack {

    @BindView(R.id.guide_view)
    GuideCustomViews guideView;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    private final int[] mPageImages = {R.mipmap.ic_wel_1, R.mipmap.ic_wel_2, R.mipmap.ic_wel_3};
    /**
     * Indicator drawables passed with the pages to GuideCustomViews.setData; page changes come
     * back through the CallBack methods.
     */
    private final int[] mGuidePoint = {R.mipmap.ic_new_circle, R.mipmap.ic_new_circle_gray};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        guideView.setData(mPageImages, mGuidePoint, this);
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        if (!UserInfo.isLoginSkip(mActivity)) {
            finish();
            return;
        }
        Intent intent = new Intent(mActivity, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_zoom_out);
        SharedPreferencesUtil.setBoolean(mActivity, "first_open", false);
        finish();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void callSlidingPosition(int position) {
        // With three images, only position 2 shows the button; positions 0 and 1 hide it.
        if (position == mPageImages.length - 1) {
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }
    }

    @Override
    public void callSlidingLast() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        guideView.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This also runs when onClick starts MainActivity or when the guide goes to the
        // background. The flag is therefore written, and the activity finished, whichever way it
        // is left.
        SharedPreferencesUtil.setBoolean(mActivity, "first_open", false);
        finish();
    }
}
