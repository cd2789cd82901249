/*
 * Screen that shows a web page titled 微信客服 in a WebView, loaded from the app's host with
 * JavaScript and DOM storage on and caching off; the back arrow in the custom title closes it.
 */
package com.syrodex.bls.flowershop.ui.activity.customer_service;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.config.Interface;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

/**
 * 客服：显示微信客服页面
 */
public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.ct_title)
    CustomTitle ctTitle;
    @BindView(R.id.wv_web)
    WebView wvWeb;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        // Fills ctTitle and wvWeb; initTitle and initView dereference them, so they must run after
        // this bind.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        ctTitle.setTitleText("微信客服").setClickOnArrowBack(new CustomTitle.ArrowBackInterface() {
            @Override
            public void onArrowBackClick() {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        WebSettings webSettings = wvWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every open fetch the page from the network rather than a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A default WebViewClient keeps links opened inside this WebView instead of passing them
        // to an external browser.
        wvWeb.setWebViewClient(new WebViewClient());
        wvWeb.loadUrl(Interface.HOST + "/admin/h5page/wechat.html");
    }
}
