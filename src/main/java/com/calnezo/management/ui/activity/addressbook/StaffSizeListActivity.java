/*
 * Shows a fixed list of eight staff-size ranges and returns the one the user picks. initData sets
 * up the title bar, whose right-hand "完成" action returns the chosen size under "size" with result
 * code 2, and then fills mData. initView binds the list and treats taps as a single choice, using
 * lastPosition to remember the row chosen before.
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
import com.calnezo.management.bean.StaffSizeBean;
import com.calnezo.management.ui.adapter.StaffSizeListAdapter;
import com.calnezo.management.view.MyDividerItemDecoration;
import com.calnezo.management.view.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 人员规模列表
 */
public class StaffSizeListActivity extends BaseActivity {
	@BindView(R.id.top_view)
	View mTopView;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private List<StaffSizeBean> mData = new ArrayList<>();
	private StaffSizeListAdapter mAdapter;
	/**
	 * Stays empty until a row is tapped, so finishing without a choice returns an empty string.
	 */
	private String size = "";
	/**
	 * -1 means no row has been chosen yet.
	 */
	private int lastPosition = -1;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_industry_list;
	}

	@Override
	protected void initData() {
		initTitle("人员规模").setRightText("完成").setRightTextColor(getResources()
				.getColor(R.color.blue_title)).setRightOnClickListener(new View
				.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("size", size.trim());
				StaffSizeListActivity.this.setResult(2, intent);
				StaffSizeListActivity.this.finish();
			}
		});
		initDatas();
	}

	private void initDatas() {
		// These labels are the exact strings returned to the caller, so changing a label changes
		// the result value.
		StaffSizeBean bean1 = new StaffSizeBean("1-9");
		StaffSizeBean bean2 = new StaffSizeBean("10-20");
		StaffSizeBean bean3 = new StaffSizeBean("21-50");
		StaffSizeBean bean4 = new StaffSizeBean("51-100");
		StaffSizeBean bean5 = new StaffSizeBean("101-200");
		StaffSizeBean bean6 = new StaffSizeBean("201-500");
		StaffSizeBean bean7 = new StaffSizeBean("501-2000");
		StaffSizeBean bean8 = new StaffSizeBean(">2000");
		mData.add(bean1);
		mData.add(bean2);
		mData.add(bean3);
		mData.add(bean4);
		mData.add(bean5);
		mData.add(bean6);
		mData.add(bean7);
		mData.add(bean8);
	}

	@Override
	protected void initView() {
		mAdapter = new StaffSizeListAdapter(mData, mActivity);
		recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		recyclerView.addItemDecoration(new MyDividerItemDecoration(mActivity,
				LinearLayoutManager.VERTICAL));
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Single choice: the old row is cleared and redrawn only if a different row was
				// chosen before. For example, tapping row 2 and then row 5 clears row 2, while
				// tapping row 5 again only refreshes row 5.
				if (lastPosition != position && lastPosition != -1) {
					mData.get(lastPosition).setSelect(false);
					mAdapter.notifyItemChanged(lastPosition);
				}
				mData.get(position).setSelect(true);
				// notifyItemChanged redraws only the affected rows instead of the whole list.
				mAdapter.notifyItemChanged(position);
				size = mData.get(position).getSize();
				lastPosition = position;
			}
		});
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// The base class's mImmersionBar uses mTopView as its status-bar view. A second
		// ImmersionBar builder then sets dark status-bar text.
		mImmersionBar.statusBarView(mTopView).init();
		ImmersionBar.with(this)
				.statusBarDarkFont(true, 0.2f)
				.init();
	}
}
