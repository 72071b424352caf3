/*
 * Shows the commission screen as four swipeable tabs, each a DeductNewFragment built from its tab
 * title and placed in a ViewPager linked to a TabLayout.
 */
package com.calnezo.management.ui.activity.work.deduct;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.ui.adapter.MDeductAdapter;
import com.calnezo.management.ui.fragment.DeductNewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MDeductActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tablayout_deduct)
    TabLayout tbDeduct;
    @BindView(R.id.vp_deduct)
    ViewPager vpDeduct;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The order here fixes both the tab order and the title each fragment receives.
     */
    private List<String> titles = Arrays.asList("最新订单", "现金订单", "授信还款", "授信欠款");

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mdeduct;
    }

    @Override
    protected void initData() {
        initTitle("提成");
    }

    @Override
    protected void initView() {
        setUpViewPager();
    }

    private void setUpViewPager() {
        for (int i = 0; i < titles.size(); i++) {
            // Each fragment gets its own title, so one fragment class serves all four tabs.
            DeductNewFragment df = new DeductNewFragment(titles.get(i));
            fragments.add(df);
        }
        MDeductAdapter mDeductAdapter = new MDeductAdapter(getSupportFragmentManager(), fragments, titles);
        // With four pages the limit is 3, so every page stays alive once created and switching
        // tabs does not rebuild them.
        vpDeduct.setOffscreenPageLimit(fragments.size() - 1);
        // The tabs follow the pager, so their labels come from the adapter set next.
        tbDeduct.setupWithViewPager(vpDeduct);//将TabLayout和ViewPager绑定在一起
        vpDeduct.setAdapter(mDeductAdapter);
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
