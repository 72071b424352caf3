/*
 * Shows a customer's residence description and a four-column grid of items, both passed in through
 * the intent. The right-hand "修改" button opens ShelterAmentActivity with request code 2 and passes
 * userId along. When that screen returns result code 2, this activity passes result 2 up to its
 * own caller and closes.
 */
package com.calnezo.management.ui.activity.work.client;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.ui.adapter.ShelterGridAdater;

import java.util.ArrayList;

/**
 * 客户住所外景及图文
 */

public class ShelterActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.txt_1)
    //住所描述
    TextView txt_1;
    private ShelterGridAdater adater;
    /**
     * Filled in initView from the "userId" extra and forwarded unchanged to ShelterAmentActivity.
     */
    private String userId = "";

    @Override
    protected int setLayoutId() {
        return R.layout.layout_shelter_activity;
    }

    @Override
    protected void initData() {

        // The list is passed straight to the adapter; it is null if the intent has no "list"
        // extra.
        ArrayList<String > list=getIntent().getStringArrayListExtra("list");
        String domicileDescribe=getIntent().getStringExtra("domicileDescribe");
        // Both a missing and an empty description show the placeholder "暂无数据".
        if(!TextUtils.isEmpty(domicileDescribe)){
            txt_1.setText(domicileDescribe);
        }else{
            txt_1.setText("暂无数据");
        }

        recycler_view.setLayoutManager(new GridLayoutManager(this,4));
        adater = new ShelterGridAdater(this, list);
        recycler_view.setAdapter(adater);

    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        initTitle("住所外景及图文")
                .setLeftImgBtn(R.mipmap.ic_back_black)
                .setRightText("修改")
                .setRightTextColor(getResources().getColor(R.color.black_txts))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(ShelterActivity.this,ShelterAmentActivity.class);
                        intent.putExtra("userId", userId);
                        startActivityForResult(intent,2);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2; for example, a cancelled edit returns a different result and
        // leaves this screen open.
        if (requestCode == 2&&resultCode==2){
            setResult(2);
            finish();
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();  //状态栏字体是深色，不写默认为亮色

    }
}
