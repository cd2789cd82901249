/*
 * Binds ProductDetailActivity's view fields to views in its layout and routes clicks on six of
 * them to the activity's click methods. The constructor looks each view up in a source view and
 * stores it in the activity's field. For clickable views it also installs a
 * DebouncingOnClickListener that calls the matching method and keeps the view in a private field.
 * unbind reverses this by clearing the activity's view fields and removing each listener, and it
 * can run only once per binding.
 */
package com.syrodex.bls.flowershop.ui.activity.product_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ProductDetailActivity target;

  /**
   * These six view fields keep the clickable views so that unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View view2131296330;

  private View view2131296355;

  private View view2131296353;

  private View view2131296332;

  private View view2131296326;

  private View view2131296324;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // With no explicit source, the window's decor view is searched, so the layout must already be
    // set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the ID is missing or the view has
    // another type; the quoted text is that error's description.
    target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Clickable views are found as a plain View first, then cast for the field, and that same view
    // object receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onBtnCollectClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    view2131296330 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCollectClicked();
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tlTagFlow = Utils.findRequiredViewAsType(source, R.id.tl_tag_flow, "field 'tlTagFlow'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_num_desc, "field 'btnNumDesc' and method 'onBtnNumAddDescClicked'");
    target.btnNumDesc = Utils.castView(view, R.id.btn_num_desc, "field 'btnNumDesc'", ImageView.class);
    view2131296355 = view;
    // Both quantity buttons forward the tapped view, so onBtnNumAddDescClicked can tell them apart
    // by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNumAddDescClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_num_add, "field 'btnNumAdd' and method 'onBtnNumAddDescClicked'");
    target.btnNumAdd = Utils.castView(view, R.id.btn_num_add, "field 'btnNumAdd'", ImageView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNumAddDescClicked(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_customer, "field 'btnCustomer' and method 'onBtnCustomerClicked'");
    target.btnCustomer = Utils.castView(view, R.id.btn_customer, "field 'btnCustomer'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCustomerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car, "field 'btnCar' and method 'onBtnCarClicked'");
    target.btnCar = Utils.castView(view, R.id.btn_car, "field 'btnCar'", TextView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBtnBuyClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBuyClicked();
      }
    });
    target.tvShuxingxuanze = Utils.findRequiredViewAsType(source, R.id.tv_shuxingxuanze, "field 'tvShuxingxuanze'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be released along with the layout.
    target.ivBigImage = null;
    target.tvName = null;
    target.btnCollect = null;
    target.tvPrice = null;
    target.tlTagFlow = null;
    target.btnNumDesc = null;
    target.tvNum = null;
    target.btnNumAdd = null;
    target.tvWeight = null;
    target.tvDescription = null;
    target.btnCustomer = null;
    target.btnCar = null;
    target.btnBuy = null;
    target.tvShuxingxuanze = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
