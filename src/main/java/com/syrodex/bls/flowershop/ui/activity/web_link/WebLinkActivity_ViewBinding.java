/*
 * Binds the title, the web view and the notice text view of a WebLinkActivity to its fields by id,
 * and clears them on unbind. The one-argument constructor searches the activity window's decor
 * view. Each lookup is required, so every id must exist in the inflated layout. No click listeners
 * are attached, so unbind only nulls the fields, and it throws if called a second time.
 */
package com.syrodex.bls.flowershop.ui.activity.web_link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class WebLinkActivity_ViewBinding implements Unbinder {
  private WebLinkActivity target;

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebLinkActivity_ViewBinding(WebLinkActivity target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitle.class);
    target.wvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wvWeb'", WebView.class);
    target.tvSmallNoticeData = Utils.findRequiredViewAsType(source, R.id.tv_small_notice_data, "field 'tvSmallNoticeData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.wvWeb = null;
    target.tvSmallNoticeData = null;
  }
}
