/*
 * Base for every screen. onCreate inflates the layout a subclass names, binds views with
 * ButterKnife and registers the activity with AppDavikActivityMgr. It then sets up the status bar
 * and calls initView, initData and initListener in that order. onDestroy unregisters the activity
 * and releases the ImmersionBar. Subclasses also get a title bar whose back button finishes the
 * screen, a toast helper, keyboard hiding, and permission results passed on to ZbPermission.
 */
package com.calnezo.management.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.calnezo.management.R;
import com.calnezo.management.utils.AppDavikActivityMgr;
import com.calnezo.management.utils.permission.ZbPermission;
import com.calnezo.management.view.ToastUtils;
import com.calnezo.management.view.XTitleBar;

/**
 * 所有页面的基类：加载布局、绑定控件、状态栏、页面栈、标题栏和提示
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The same object as this. It is set only after setContentView, so it is still null in
     * anything setLayoutId triggers.
     */
    protected Activity mActivity;
    /**
     * Created in initImmersionBar. If a subclass overrides that method without calling super, this
     * stays null, which is why onDestroy checks it.
     */
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout. setLayoutId runs while the subclass is still inside onCreate, so it
        // should only return a constant.
        setContentView(setLayoutId());
        mActivity = this;
        ButterKnife.bind(this);
        // The manager holds this activity from here until onDestroy removes it.
        AppDavikActivityMgr.getScreenManager().addActivity(this);
        // 状态栏在绑定之后初始化，子类要用到绑定的 mTopView
        initImmersionBar();
        // All three hooks run after binding and status-bar setup, so each can use bound views.
        // They always run in this order: initView, initData, initListener.
        initView();
        initData();
        initListener();
    }

    /**
     * 页面布局
     */
    protected abstract int setLayoutId();

    /**
     * 初始化控件
     */
    protected void initView() {
    }

    /**
     * 初始化数据，在 initView 之后调用
     */
    protected void initData() {
    }

    /**
     * 设置监听，在 initView、initData 之后调用
     */
    public void initListener() {
    }

    /**
     * StateBar 初始化
     */
    protected void initImmersionBar() {
        // with(this) ties the bar to this activity. init() applies it, and it stays in effect
        // until destroy() in onDestroy.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /**
     * 标题栏：显示标题和返回按钮，返回按钮默认关闭当前页面
     */
    protected XTitleBar initTitle(String title) {
        // Each call builds a new XTitleBar. The returned bar can be configured further by the
        // caller before or after it is shown.
        return XTitleBar.build(this)
                .setTitle(title)
                .setLeftImgBtn(R.mipmap.ic_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    protected void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * 隐藏当前焦点控件弹出的软键盘
     */
    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            // This runs only when some view holds focus. A flags value of 0 hides the keyboard
            // unconditionally.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call keeps the framework's normal dispatch. ZbPermission then receives every
        // result, whatever its requestCode.
        ZbPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 绑定的控件不在这里清空：子类在 super.onDestroy() 之后仍会用到它们
        AppDavikActivityMgr.getScreenManager().removeActivity(this);
        // Null when a subclass replaced initImmersionBar without creating the bar.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }
}
