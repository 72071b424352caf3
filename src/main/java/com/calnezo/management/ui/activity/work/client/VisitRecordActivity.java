/*
 * Shows visit records in six swipeable tabs: all, then five stars down to one star. Each tab holds
 * a VisitRecordChildFragment created with a star number and the userId from the launching intent.
 * When a page is selected, that fragment re-initialises its data and reloads its list. It loads
 * all visits when userId is empty or null, or that one customer's visits otherwise. The fragments
 * and titles share index positions.
 */
package com.calnezo.management.ui.activity.work.client;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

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
import com.calnezo.management.ui.fragment.VisitRecordChildFragment;

import java.util.ArrayList;
import java.util.List;

public class VisitRecordActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout            mTabLayout;
    @BindView(R.id.vp_orde)
    ViewPager                   mViewPager;
    private CustomPagerAdapter  mAdapter;
    private String[]            mTitles    = { "全部", "五星" ,"四星","三星","二星","一星"};
    private List<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private int                     index = 0;
    private String userId="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_visit_record;
    }

    @Override
    protected void initData() {
        // Sets the title and attaches the page listener. The listener reads mFragments, so those
        // fragments must exist before any page is selected.
        initTitle("拜访记录").setLeftImgBtn(R.mipmap.ic_back_black);
        initListeners();
    }

    @Override
    protected void initView() {
        // May be null if the intent has no extra. Later checks use TextUtils.isEmpty, which treats
        // null as empty.
        userId=getIntent().getStringExtra("userId");
        initTab();
    }

    private void initTab() {
        mTabEntities.clear();
        mFragments.clear();

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            // Index 0 is the all tab and gets star value 0. Other tabs get length minus index:
            // index 1 gets 6-1 = 5, the five-star tab, and index 5 gets 1, the one-star tab.
            if(i==0){
                mFragments.add(VisitRecordChildFragment.getInstance(0,userId));
            }else{
                mFragments.add(VisitRecordChildFragment.getInstance(mTitles.length-i,userId));
            }

        }
        // Titles and fragments are passed together, so both arrays must stay the same length and
        // order.
        mAdapter = new CustomPagerAdapter(getSupportFragmentManager() , mFragments , mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setUnderlineColor(Color.parseColor("#ffffff"));
        mTabLayout.setTextSelectColor(ContextCompat.getColor(VisitRecordActivity.this, R.color.white));
        mTabLayout.setTextUnselectColor(ContextCompat.getColor(VisitRecordActivity.this, R.color.white));
        mTabLayout.setTextsize(15.0f);
        mTabLayout.setIndicatorColor(ContextCompat.getColor(VisitRecordActivity.this, R.color.white));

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

    public void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position , float positionOffset ,
                                        int positionOffsetPixels ) {

            }

            @Override
            public void onPageSelected( int position ) {
                // Remembers the selected tab position.
                index = position;
                // Re-initialises the selected fragment's data before requesting a fresh list. The
                // list request passes false to either method.
                mFragments.get(position).initData();
                // The cast is valid because initTab fills the list only with
                // VisitRecordChildFragment instances.
                VisitRecordChildFragment fragment = (VisitRecordChildFragment) mFragments.get(position);
                // An empty or null userId loads visits across all customers. Otherwise only the
                // given customer's visits are loaded.
                if (TextUtils.isEmpty(userId)){

                    fragment.getVisitUsers(false);
                }else {
                    fragment.getClientVisitUsers(false);
                }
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
