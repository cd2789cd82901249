/*
 * Template for activities: onCreate calls the abstract hooks in a fixed order. initRoot and
 * initParams run before the layout is set; then initFvb, initTitle, initView, initListener and
 * initData run once views exist, and finally the orientation is locked to portrait. Lifecycle
 * callbacks forward to initResume, initOnPause and initOnDestroy. The activity is its own click
 * listener for views passed to setOnClickListener.
 */
package com.zalmeno.blslib.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRootActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Turns true at the first onPause and stays true, so initResume skips the first resume after
     * creation and runs on every later one, for example on returning from another screen.
     */
    protected boolean isResume = false;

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
     * 初始化标题
     */
    protected abstract void initTitle();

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
    protected abstract void initResume();

    /**
     * 初始化onDestroy
     */
    protected abstract void initOnDestroy();

    /**
     * 特殊处理
     */
    protected abstract void initFvb();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRoot();
        initParams();
        // Hooks after this line may look up views; those before it must not.
        setContentView(initLayoutId());
        initFvb();
        initTitle();
        initView();
        initListener();
        initData();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 根布局顶部预留状态栏高度
     */
    public void setFitsSystemWindows() {
        // The first child of the content frame is the root of the layout set in onCreate; if no
        // layout was set it is null and nothing changes.
        ViewGroup contentFrameLayout = getActivity().findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null) {
            parentView.setFitsSystemWindows(true);
        }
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
    public void onClick(View v) {

    }

    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResume) {
            initResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = true;
        initOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        initOnDestroy();
    }
}
