/*
 * Feeds a ViewPager with one PictureFragment per photo entry, passing the entry's trimmed URI
 * string under the "tu" argument key. getCount treats a null list as empty. FragmentPagerAdapter
 * calls getItem only when it has no fragment kept for that position.
 */
package com.calnezo.management.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calnezo.management.ui.fragment.PictureFragment;
import com.calnezo.management.utils.LogUtils;
import com.calnezo.management.view.UDsphoto;

import java.util.ArrayList;

public class DynamicAdapter extends FragmentPagerAdapter {
    ArrayList<UDsphoto> arrayList = new ArrayList<>();
    public DynamicAdapter(FragmentManager fm, ArrayList<UDsphoto> list) {
        super(fm);
        this.arrayList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // trim is called on the URI here and again below, so a null URI at this position throws
        // before any fragment is built.
        LogUtils.i("DynamicAdapter","getItem:DynamicAdapter" + arrayList.get(position).getShopoluri().trim());
        PictureFragment fragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putSerializable("tu", arrayList.get(position).getShopoluri().trim());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

}
