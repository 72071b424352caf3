/*
 * Serves a fixed list of fragments to a ViewPager, with the page count taken from the fragment
 * list and each page's title taken from the array at the same index.
 */
package com.calnezo.management.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定Fragment列表的ViewPager适配器，标题供SlidingTabLayout显示
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;
    /**
     * Must hold at least as many titles as there are fragments, since getPageTitle indexes it
     * directly and a position past its end throws ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles;

    public CustomPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
