/*
 * Shows the store list, whose only action is the add-store row. That row opens NewStoreActivity
 * for a result with request code 1. When that screen returns result code 1, this screen passes
 * result code 3 to its own caller and closes, so a finished store creation closes both screens.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

public class MyStoreActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.layout_add_store)
    LinearLayout layout_add_store;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_store;
    }

    @Override
    protected void initData() {
        initTitle("我的商铺");
    }

    @Override
    protected void initView() {

    }
    @OnClick(R.id.layout_add_store)
    public void onClick( View view) {
        Intent intent=new Intent(mActivity,NewStoreActivity.class);
        // Request code 1 is the value onActivityResult checks below.
        startActivityForResult(intent,1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair, such as a back press from NewStoreActivity that returns RESULT_CANCELED
        // (0), leaves this screen open.
        if (requestCode==1&&resultCode==1){
            setResult(3);
            finish();
        }
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

}
