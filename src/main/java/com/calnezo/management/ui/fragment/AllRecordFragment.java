/*
 * A two-tab page that holds a sign-in record list and a statistics record list in a ViewPager,
 * switched by a segment tab control. Tab selection and page swipes update each other through two
 * listeners. mTitles and mFragments are indexed by the same position, so they must stay the same
 * length and in the same order. The return button finishes the host activity.
 */
package com.calnezo.management.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseFragment;

import java.util.ArrayList;

/**
 * 访问记录
 *
 */

public class AllRecordFragment extends BaseFragment {

    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;

    @BindView(R.id.vp_2)
    ViewPager vp_2;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"签到记录", "统计记录"};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tl1.setTabData(mTitles);
        // Pages are added in the order of mTitles, since getPageTitle reads mTitles by the same
        // position getItem uses for mFragments.
        mFragments.add(VisitRecordFragment.getInstance());
        mFragments.add(StatisticsRecordFragment.getInstance());
        // The child fragment manager is used because the pages are nested inside this fragment.
        vp_2.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        tl1.setTabData(mTitles);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager, and onPageSelected below moves the tab back after
                // a swipe; together they keep both on the same index.
                vp_2.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp_2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl1.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_2.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.img_return})
    public void onClick() {
        // Closes the whole host activity rather than just popping this fragment.
        mActivity.finish();
    }

    /**
     * Serves the fragment instances already built in initView instead of creating new ones in
     * getItem.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
