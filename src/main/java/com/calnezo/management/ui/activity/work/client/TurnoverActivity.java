/*
 * Shows a customer's closed orders in five swipeable tabs: within fifteen days, one month, three
 * months, half a year and one year. initTab builds one TurnoverFragment per title, passing the
 * title and the userId read from the launching intent. It puts those fragments into a pager linked
 * to a sliding tab strip styled in white. The fragment list, tab entries and titles share index
 * positions, so tab i shows fragment i.
 */
package com.calnezo.management.ui.activity.work.client;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.bean.TabEntity;
import com.calnezo.management.ui.adapter.CustomPagerAdapter;
import com.calnezo.management.ui.fragment.TurnoverFragment;

import java.util.ArrayList;
import java.util.List;

public class TurnoverActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout            mTabLayout;
    @BindView(R.id.vp_orde)
    ViewPager                   mViewPager;
    private CustomPagerAdapter  mAdapter;
    private String[]            mTitles    = { "十五天内", "一个月内", "三个月内", "半年内", "一年内" };
    private List<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private int                     index = 0;
    private String userId="";

    @Override
    protected int setLayoutId() {
        return R.layout.layout_turnover;
    }

    @Override
    protected void initData() {
        initListener();
    }

    @Override
    protected void initView() {
        // userId must be read before initTab, because each fragment receives it at creation.
        userId=getIntent().getStringExtra("userId");
        initTitle("成交订单").setLeftImgBtn(R.mipmap.ic_back_black)
                .setRightText("完成")
                .setRightTextColor(getResources().getColor(R.color.black_txts))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                    }
                });

        initTab();
    }

    private void initTab() {
        // Both lists are cleared first, so calling initTab again rebuilds five tabs instead of
        // appending duplicates.
        mTabEntities.clear();
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            // Each fragment gets its tab's title text as its period argument, so changing a title
            // also changes what that fragment receives.
            mFragments.add(TurnoverFragment.getInstance(mTitles[i],userId));
        }
        // The adapter takes the fragments and the titles together, so both must keep the same
        // length and order.
        mAdapter = new CustomPagerAdapter(getSupportFragmentManager() , mFragments , mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setUnderlineColor(Color.parseColor("#ffffff"));
        mTabLayout.setTextSelectColor(ContextCompat.getColor(TurnoverActivity.this, R.color.white));
        mTabLayout.setTextUnselectColor(ContextCompat.getColor(TurnoverActivity.this, R.color.white));
        mTabLayout.setTextsize(15.0f);
        mTabLayout.setIndicatorColor(ContextCompat.getColor(TurnoverActivity.this, R.color.white));

        // index is 0, so the pager opens on the first period tab.
        mViewPager.setCurrentItem(index);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect( int position ) {
            }

            @Override
            public void onTabReselect( int position ) {

            }
        });
    }
    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position , float positionOffset , int positionOffsetPixels ) {

            }

            @Override
            public void onPageSelected( int position ) {

            }

            @Override
            public void onPageScrollStateChanged( int state ) {

            }
        });

    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 重置沉浸式状态栏
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this).statusBarDarkFont(true , 0.2f).init();
    }
}
