/*
 * Second step of the industry picker. It shows the child industries passed in the "list" extra as
 * a single-choice list and returns the chosen one. Tapping a row moves the check mark from the
 * previous row to that row and records the row's name and numeric id. The "完成" action refuses to
 * finish until a row has been tapped. It then returns result 1 with the parent name joined to the
 * child name, together with the id.
 */
package com.calnezo.management.ui.activity.addressbook;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.bean.IndustryListBean;
import com.calnezo.management.ui.adapter.IndustryChildListAdapter;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.calnezo.management.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 所在行业 二级列表
 */
@SuppressWarnings("ALL")
public class IndustryListChildActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IndustryChildListAdapter mAdapter;
    private List<IndustryListBean.IndustryItemBean.IndustryItemChildBean> mData = new ArrayList<>();
    /**
     * Parent industry name from the "name" extra, used as the prefix of the returned full name.
     */
    private String name;
    private String allName;
    /**
     * Stays null until a row is tapped, which is how the done action detects that nothing was
     * chosen.
     */
    private String childName;
    private int id;
    /**
     * Index of the currently checked row; -1 means no row has been checked yet.
     */
    private int lastPosition = -1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_industry_list;
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        initTitle("所在行业")
                .setRightText("完成")
                .setRightTextColor(getResources().getColor(R.color.blue_title))
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (childName == null) {
                            toast("请选择所在行业");
                            return;
                        }
                        Intent intent = new Intent();
                        // Plain concatenation with no separator. For example, parent "IT" and
                        // child "软件" return "IT软件".
                        intent.putExtra("allName", name + childName);
                        intent.putExtra("id", id);
                        setResult(1, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void initView() {
        // Replaces the empty starting list with the one passed in; the adapter is built on this
        // instance so check changes show after notify.
        mData = (List<IndustryListBean.IndustryItemBean.IndustryItemChildBean>) getIntent().getSerializableExtra("list");
        mAdapter = new IndustryChildListAdapter(mData, mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The old row is unchecked only when a different row was checked before. Tapping
                // the checked row again just re-checks it.
                if (lastPosition != position && lastPosition != -1) {
                    mData.get(lastPosition).setCheck(false);
                    mAdapter.notifyItemChanged(lastPosition);
                }
                mData.get(position).setCheck(true);
                mAdapter.notifyItemChanged(position);
                lastPosition = position;
                childName = mData.get(position).getName();
                // The child id arrives as a string and is converted. For example, "12" becomes 12
                // for the "id" extra.
                id = Integer.parseInt(mData.get(position).getId());
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sizes the top_view placeholder to the status bar, then switches to dark status-bar
        // icons.
        mImmersionBar.statusBarView(mTopView).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
