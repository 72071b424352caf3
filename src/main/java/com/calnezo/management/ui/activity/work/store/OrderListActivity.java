/*
 * Shows orders in a pager of OrderListFragment pages, one per status filter, with a sliding tab
 * bar above it. mTitles and mOrderStatuses are matched by position: initTab builds one tab and one
 * fragment for each entry. Switching page records the position in index, resets that fragment's
 * page to 1 and reloads it. A search result, or a request-code-2 result, reloads the fragment at
 * index through the same page-and-initHttp calls.
 */
package com.calnezo.management.ui.activity.work.store;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.base.BaseActivity;
import com.calnezo.management.base.BaseFragment;
import com.calnezo.management.bean.TabEntity;
import com.calnezo.management.ui.adapter.CustomPagerAdapter;
import com.calnezo.management.ui.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.title_ib_left)
    ImageButton titleIbLeft;
    @BindView(R.id.btn_search)
    ImageView btnSearch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_orde)
    ViewPager mViewPager;

    private CustomPagerAdapter mAdapter;

    /**
     * Must stay the same length and order as mOrderStatuses, because initTab pairs entries by
     * index.
     */
    private String[] mTitles = {"全部", "待付款", "待发货", "已发货", "已确认", "申请退款", "退货中", "已经退款","取消删除"
    };
    /**
     * Each entry goes to its fragment as a single string. "" is used for the first tab, and some
     * entries hold two codes joined by a comma, for example tab 7 gets "401,402".
     */
    private String[] mOrderStatuses = {"", "0", "200", "300", "301", "-1", "-2", "401,402", "101,102"
    };
    private List<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Position of the page on screen, used by onActivityResult to choose which fragment to reload.
     */
    private int index = 0;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        // 设置监听
        initListeners();

    }


    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(R.id.top_view).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    private void initTab() {
        mTabEntities.clear();
        mFragments.clear();
        // Fragments are created fresh for each call, so every fragment in mFragments is an
        // OrderListFragment, which the casts elsewhere rely on.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
            mFragments.add(OrderListFragment.getInstance(mOrderStatuses[i]));
        }

        mAdapter = new CustomPagerAdapter(getSupportFragmentManager(),  mFragments, mTitles);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        mTabLayout.setUnderlineColor(Color.parseColor("#ffffff"));
        mTabLayout.setTextSelectColor(ContextCompat.getColor(this,R.color.blue_tab));
        mTabLayout.setTextUnselectColor(ContextCompat.getColor(this,R.color.black_txts));
        mTabLayout.setTextsize(15);
        mTabLayout.setIndicatorColor(ContextCompat.getColor(this,R.color.blue_tab));
        // Opens on the first tab, since index starts at 0.
        mViewPager.setCurrentItem(index);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }


    @OnClick({R.id.title_ib_left, R.id.btn_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_ib_left:// 后退
                finish();
                break;
            case R.id.btn_search:// 搜索
                // The "name" extra "order" is sent to RefundSearchActivity, which is started with
                // request code 1.
                Intent intent = new Intent(mActivity, RefundSearchActivity.class);
                intent.putExtra("name","order");
                startActivityForResult(intent,1);
                break;
        }
    }


    /***
     * 注册页面切换监听
     */
    public void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page counter is reset to 1 before the reload, so the newly selected tab
                // starts from its first page with an empty search string.
                index = position;
                ((OrderListFragment)mFragments.get(position)).page = 1;
                mFragments.get(position).initData();
                ((OrderListFragment)mFragments.get(position)).initHttp("");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search that returns result code 1 sends its "record" extra as the query to the current
        // tab, starting from page 1.
        if (requestCode == 1 && resultCode == 1){
            OrderListFragment orderListFragment = (OrderListFragment) mFragments.get(index);
            String record = data.getStringExtra("record");
            orderListFragment.page = 1;
            orderListFragment.initHttp(record);
        } else if (requestCode == 2 && resultCode == 1) {// 发货后刷新当前页
            OrderListFragment orderListFragment = (OrderListFragment) mFragments.get(index);
            orderListFragment.page = 1;
            orderListFragment.initHttp("");
        }
    }
}
