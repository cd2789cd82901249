/*
 * Binds OrderDetailActivity's title, status, order, contact, address, list, money, pay-area and
 * radio-group fields to their views, and routes clicks on btn_submit_2 to onBtnSubmit2Clicked;
 * unbind undoes all of it.
 */
package com.syrodex.bls.flowershop.ui.activity.order_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Held only so unbind can detach the click listener later.
   */
  private View btnSubmit2View;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The window's decor view is the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // change that drops one of these ids fails at bind time.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CustomTitle.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llPayRoot = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'llPayRoot'", LinearLayout.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.tvAllMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_all_money_2, "field 'tvAllMoney2'", TextView.class);
    // Found once as a View, cast into btnSubmit2, and reused for the listener so both point at the
    // same view.
    view = Utils.findRequiredView(source, R.id.btn_submit_2, "field 'btnSubmit2' and method 'onBtnSubmit2Clicked'");
    target.btnSubmit2 = Utils.castView(view, R.id.btn_submit_2, "field 'btnSubmit2'", TextView.class);
    btnSubmit2View = view;
    // Debouncing ignores rapid repeat taps, so a fast double tap does not send two payment
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmit2Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A repeat unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.tvStatus = null;
    target.tvOrderId = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvList = null;
    target.tvMoney = null;
    target.llPayRoot = null;
    target.rgPay = null;
    target.tvAllMoney2 = null;
    target.btnSubmit2 = null;

    // Removing the listener releases the anonymous class that captures target, so the view no
    // longer references the activity.
    btnSubmit2View.setOnClickListener(null);
    btnSubmit2View = null;
  }
}
