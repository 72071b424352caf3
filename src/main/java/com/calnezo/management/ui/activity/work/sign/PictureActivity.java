/*
 * Shows the UDsphoto list passed in the intent under "tupian" as pages of a ViewPager and opens on
 * the index given as "weizhi". initDate has to run before the adapter is set, because it is what
 * finds the ViewPager.
 */
package com.calnezo.management.ui.activity.work.sign;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calnezo.management.R;
import com.calnezo.management.ui.adapter.DynamicAdapter;
import com.calnezo.management.view.UDsphoto;

import java.util.ArrayList;

/**
 * 文件名：PictureActivity
 */

public class PictureActivity extends AppCompatActivity{
    ViewPager viewPager;
    ArrayList<View> viewList;
    ArrayList<UDsphoto> arrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);

        initDate();
        arrayList = (ArrayList<UDsphoto>) getIntent().getSerializableExtra("tupian");
        // When no position is passed, the default is index 1, which is the second page and not the
        // first.
        int weizhi = getIntent().getIntExtra("weizhi",1);
        viewPager.setAdapter(new DynamicAdapter(getSupportFragmentManager(), arrayList));
        viewPager.setCurrentItem(weizhi);
        // Replaces the default window transition with the anims and animsexit animations.
        overridePendingTransition(R.anim.anims, R.anim.animsexit);
    }

    public void initDate() {
        viewPager = (ViewPager) findViewById(R.id.VP);
        viewList = new ArrayList<View>();
    }
}
