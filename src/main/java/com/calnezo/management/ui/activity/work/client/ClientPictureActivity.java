/*
 * Shows a three-column grid of client pictures whose list of strings arrives in the launching
 * intent under the key "list". initData builds the grid and adapter, and initView sets the titled
 * back button.
 */
package com.calnezo.management.ui.activity.work.client;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.ui.adapter.ClientPicGridAdater;

import java.util.ArrayList;

public class ClientPictureActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private ClientPicGridAdater adater;
    /**
     * Initialised to an empty string and not read or written elsewhere in this class.
     */
    private String userId = "";

    @Override
    protected int setLayoutId() {
        return R.layout.layout_client_picture_activity;
    }

    @Override
    protected void initData() {

         // getStringArrayListExtra returns null when the extra is missing, and that null is passed
         // to the adapter unchanged.
         ArrayList<String> list = getIntent().getStringArrayListExtra("list");


         // Three columns per row; the adapter supplies the cells.
         recycler_view.setLayoutManager(new GridLayoutManager(this,3));

         adater = new ClientPicGridAdater(this,list);

        recycler_view.setAdapter(adater);

    }

    @Override
    protected void initView() {
        initTitle("客户照片")
                .setLeftImgBtn(R.mipmap.ic_back_black);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }




}
