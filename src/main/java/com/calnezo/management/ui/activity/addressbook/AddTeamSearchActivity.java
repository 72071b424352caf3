/*
 * Middle step of the search route: it keeps the "type" chosen on the previous screen and forwards
 * it to AddTeamSearchNextActivity. Any return from that screen under request code 2 closes this
 * screen as well.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

/**
 * 通过搜索加入团队
 */
public class AddTeamSearchActivity extends BaseActivity {
    @BindView(R.id.btn_search)LinearLayout btnSearch;
    @BindView(R.id.top_view)
    View mTopView;

    private String type ="";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_team_search;
    }

    @Override
    protected void initData() {
        initTitle("加入团队");
        // May be null if the caller left out the extra; the value is forwarded unchanged.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                Intent intent = new Intent(mActivity,AddTeamSearchNextActivity.class);
                intent.putExtra("type",type);
                // Request code 2 is what onActivityResult checks for.
                startActivityForResult(intent,2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from the results screen for any reason,
        // including the back key, closes this screen too.
        if (requestCode ==2){
            finish();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        //状态栏字体深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
