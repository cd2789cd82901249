/*
 * Template for fragments that spreads init hooks over the fragment lifecycle. onAttach passes the
 * context to initOnAttach, and onCreateView runs initRoot and initParams, then inflates the
 * layout. onViewCreated then calls initFvb, initTitleBar, initView, initListener and initData in
 * that order. Pause, resume, hidden changes and both destroy stages forward to matching hooks, and
 * the fragment is its own click listener.
 */
package com.zalmeno.blslib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRootFragment extends Fragment implements View.OnClickListener{

    /**
     * Same rule as the activity template: set at the first onPause, so initOnResume is skipped on
     * the first resume and runs on each later one.
     */
    protected boolean isResume = false;
    /**
     * The view inflated in onCreateView, also handed to initFvb.
     */
    protected View fragView;

    /**
     * 初始化布局
     */
    protected abstract int initLayoutId();

    /**
     * 最先执行的初始化
     */
    protected abstract void initRoot();

    /**
     * 初始化参数
     */
    protected abstract void initParams();

    /**
     * 初始化Activity
     */
    protected abstract void initOnAttach(Context context);

    /**
     * 初始化TitleBar
     */
    protected abstract void initTitleBar();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化监听事件
     */
    protected abstract void initListener();

    /**
     * 初始化Data
     */
    protected abstract void initData();

    /**
     * 初始化onPause
     */
    protected abstract void initOnPause();

    /**
     * 初始化onResume
     */
    protected abstract void initOnResume();

    /**
     * 初始化onDestroy
     */
    protected abstract void initOnDestroy();

    /**
     * 初始化onDestroyView
     */
    protected abstract void initOnDestroyView();

    /**
     * 特殊处理
     */
    protected abstract void initFvb(View fragView);

    /**
     * 初始化onHiddenChanged
     */
    protected abstract void initOnHiddenChanged(boolean hidden);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These run each time the view is recreated, for example on returning from the back stack,
        // not just once per instance.
        initRoot();
        initParams();
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        fragView = inflater.inflate(initLayoutId(), container, false);
        return fragView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFvb(fragView);
        initTitleBar();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when a transaction shows or hides the fragment, which does not trigger onPause or
        // onResume.
        initOnHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            initOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = true;
        initOnPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initOnDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initOnDestroy();
    }

    /**
     * 设置点击监听
     */
    protected void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

    }

}
