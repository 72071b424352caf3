/*
 * Base for fragments. onCreateView inflates the subclass layout without attaching it, stores the
 * host activity, binds views and calls initView. onViewCreated then calls initData and initEvent,
 * so both run once the view exists. initData is public and empty, so it can also be called again
 * from outside to reload. The fragment is its own click listener, with an empty onClick for
 * subclasses to fill.
 */
package com.calnezo.management.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnezo.management.view.ToastUtils;

/**
 * 所有 Fragment 的基类：加载布局、绑定控件，然后依次 initView、initData、initEvent
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Activity mActivity;
    protected Context mContext;
    /**
     * The root view returned to the framework, kept so subclasses can reach it after creation.
     */
    protected View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getContentViewId(), container, false);
        mActivity = getActivity();
        // mActivity and mContext point to the same host. Both are null if the fragment is not
        // attached when this runs.
        mContext = getActivity();
        // 绑定的控件在页面销毁后不清空：晚到的网络返回仍会用到它们
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    /**
     * 布局
     */
    protected abstract int getContentViewId();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 设置事件
     */
    protected abstract void initEvent();

    /**
     * 加载数据；切换页面时也会从外部调用
     */
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    protected void toast(String msg) {
        ToastUtils.showToast(msg);
    }
}
