/*
 * Shows either a web page or an HTML string in a WebView, under a title bar whose back arrow
 * closes the screen. initParams reads url, name, type and data from the launching intent, and
 * initTitle shows name. initView configures the WebView and chooses how to load. When type is
 * SmallNoticeActivity, url carries HTML markup and data is shown in a text view; otherwise url is
 * loaded as an address. initFvb binds the views, so it must run before initTitle and initView
 * touch them.
 */
package com.syrodex.bls.flowershop.ui.activity.web_link;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmeno.blslib.base.BaseActivity;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class WebLinkActivity extends BaseActivity {

    @BindView(R.id.view_title)
    CustomTitle viewTitle;
    @BindView(R.id.wv_web)
    WebView wvWeb;
    @BindView(R.id.tv_small_notice_data)
    TextView tvSmallNoticeData;
    private String url;
    private String name;
    private String type;
    private String data;

    @Override
    protected void initParams() {
        super.initParams();
        // Each of the four extras is null when the launching intent did not put it.
        Intent intent=getIntent();
        url=intent.getStringExtra("url");
        name=intent.getStringExtra("name");
        type=intent.getStringExtra("type");
        data=intent.getStringExtra("data");
    }

    @Override
    protected void initFvb() {
        super.initFvb();
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        viewTitle.setTitleText(name);
        viewTitle.setClickOnArrowBack(new CustomTitle.ArrowBackInterface(){
          @Override
          public void onArrowBackClick() {
          finish();
          }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api= Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        super.initView();
        WebSettings webSettings= wvWeb.getSettings();
        // Wide viewport together with overview mode scales the page to fit the screen width on
        // first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);//显示缩放图标
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Loads go to the network rather than to cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wvWeb.setWebViewClient(new WebViewClient());
        // Precondition: the launching intent supplies a type extra, because equals is called on
        // it.
        if ( type.equals("SmallNoticeActivity")){
            tvSmallNoticeData.setText(data);
            tvSmallNoticeData.setVisibility(View.VISIBLE);
            // loadData treats url as the page content itself, declared as UTF-8 HTML.
            wvWeb.loadData(url,"text/html; charset=UTF-8",null);
        }else {
            wvWeb.loadUrl(url);
        }




    }
    @Override
    protected int initLayoutId() {
        return R.layout.activity_web_link;
    }
}
