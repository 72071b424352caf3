/*
 * Shows the first-level category layout and binds its return, title, add-goods, save and
 * new-second-level views. No data is loaded and no click handlers are declared, so the screen
 * shows only what the layout defines.
 */
package com.calnezo.management.ui.activity.work.store;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

public class FirstSortActivity extends BaseActivity {
    @BindView(R.id.btn_return)
    TextView btnReturn;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_add_goods)
    LinearLayout btn_add_goods;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.btn_new_two_sort)
    LinearLayout btnNewTwoSort;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_first_store;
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
        // Unlike the other store screens, no view is passed as a status-bar spacer; only dark
        // icons are requested.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
