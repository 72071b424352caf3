/*
 * Hosts six rating tabs over a ViewPager, each backed by its own VisitRecordChildFragment, so
 * records can be browsed by star rating. initTab builds the tab entries, the child fragments and
 * the pager adapter in one pass and ties the tab strip to the pager. initListener then makes each
 * page selection reload that child's first page.
 */
package com.calnezo.management.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.bean.TabEntity;
import com.calnezo.management.ui.adapter.CustomPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访记录，按星级分页
 */
public class VisitRecordFragment extends BaseFragment {

    @BindView(R.id.vp_orde)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    private CustomPagerAdapter mAdapter;

    /**
     * The order matters: position 0 is all ratings and the remaining positions run from five stars
     * down to one, which matches the types initTab derives from the positions.
     */
    private String[] mTitles = {"全部", "五星", "四星", "三星", "二星", "一星"};

    private List<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Position of the selected page, set on each selection and used as the starting item; it
     * starts at 0.
     */
    private int index = 0;
    /**
     * Never assigned in this class, so it is always empty and every child uses the general
     * visit-record endpoint.
     */
    private String userId = ""; //用户id：客户详情

    public static VisitRecordFragment getInstance() {
        return new VisitRecordFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.layout_visit_record_frag;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initTab();

    }

    @Override
    public void initData() {
        initListener();
    }

    private void initTab() {
        // Clearing first keeps exactly six tabs and six fragments if the view is built again.
        mTabEntities.clear();
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            if (i == 0) {
                mFragments.add(VisitRecordChildFragment.getInstance(0, userId));
            } else {
                // Maps position to star count: with six titles, position 1 gives 6 - 1 = 5 stars
                // and position 5 gives 1 star.
                mFragments.add(VisitRecordChildFragment.getInstance(mTitles.length - i, userId));
            }
        }

        mAdapter = new CustomPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setUnderlineColor(Color.parseColor("#ffffff"));
        mTabLayout.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTabLayout.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTabLayout.setTextsize(15);
        mTabLayout.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.white));
        mViewPager.setCurrentItem(index);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                // initData does nothing in the child. The cast below holds because initTab puts
                // only VisitRecordChildFragment instances in mFragments, and its getVisitUsers
                // call reloads page one for the selected rating. That reload can overlap the
                // child's own first load from initView.
                mFragments.get(position).initData();
                ((VisitRecordChildFragment)mFragments.get(position)).getVisitUsers(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
