/*
 * Shows the second-level category screen from activity_two_store; initData and initView are empty,
 * so it only inflates the layout and sets dark status bar text.
 */
package com.calnezo.management.ui.activity.work.store;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

/**
 * 二级分类
 */

public class TwoSortActivity extends BaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_two_store;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}
