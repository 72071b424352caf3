/*
 * Shows a success screen with two exits: one button opens the refund application screen, the other
 * hands result code 1 back to the caller and closes. The base class runs setLayoutId, initData and
 * initView, and initView copies the "id" extra into a field.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;

public class DisposeSuccessActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.btn_finish)
    TextView btn_finish;
    @BindView(R.id.btn_ditail)
    TextView btn_ditail;
    private String id = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dispose_success;
    }

    @Override
    protected void initData() {
        initTitle("处理成功");
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the starting Intent carries no "id" extra, which
        // replaces the empty-string default.
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.btn_finish, R.id.btn_ditail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // This screen is not finished here, so pressing back on the refund screen returns
                // to it.
                Intent intent = new Intent(mActivity,RefundApplyActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_ditail:
                // Result code 1 lets a caller that used startActivityForResult tell this exit
                // apart from a back press.
                setResult(1);
                finish();
                break;


        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base instance pads the top_view spacer for the status bar, then a separate builder
        // asks for dark status-bar icons.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
