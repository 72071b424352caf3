/*
 * Shows one contact's name and phone and offers a delete button. The "tag" extra selects both the
 * wording and the result code: "0" means administrator and returns result 1, and "1" means member
 * and returns result 2. Each result carries the "position" extra the screen was opened with, so
 * the caller can locate the row to remove.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.PhoneBean;

@SuppressWarnings("ALL")
public class PeopleMessageActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    private PhoneBean data;
    /**
     * Stays null if the opener sent no "tag"; the string comparisons put the literal first, so a
     * null tag does not throw.
     */
    private String tag = "";
    private int position;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_people_message;
    }

    @Override
    protected void initData() {
        tag = getIntent().getStringExtra("tag");
        // -1 is passed back unchanged if the opener gave no position.
        position = getIntent().getIntExtra("position", -1);
        data = (PhoneBean) getIntent().getSerializableExtra("data");
        if ("0".equals(tag)) {
            initTitle("管理员信息");
            btnDelete.setText("删除管理员");
        } else if ("1".equals(tag)) {
            initTitle("成员信息");
            btnDelete.setText("删除成员");
        }
        if (data != null) {
            txtName.setText(data.getName());
            txtPhone.setText(data.getTelPhone());
        }
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_delete)
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // With any other tag, no result is set, so finish() returns the default canceled result.
        if ("0".equals(tag)) {
            setResult(1, intent);
        } else if ("1".equals(tag)) {
            setResult(2, intent);
        }
        finish();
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
