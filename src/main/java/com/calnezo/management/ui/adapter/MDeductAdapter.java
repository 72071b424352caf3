/*
 * Page count, page fragment and page title all come from two parallel lists passed in and kept by
 * reference, both read at the same position.
 */
package com.calnezo.management.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 提成页的标签页适配器（每页一个DeductNewFragment，标题即该页的类型）
 */
public class MDeductAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public MDeductAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments; a shorter list makes this throw
        // IndexOutOfBoundsException for the extra pages.
        return titles.get(position);
    }
}
