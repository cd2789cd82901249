/*
 * Connects ConfirmOrderActivity's thirty view fields to layout views by id and attaches click
 * handlers to six of them. btn_address, btn_kou_kuan and btn_submit each call their own method.
 * btn_pay_zhifubao, btn_pay_weixin and btn_submit_2 all call onViewClicked with the clicked view.
 * Each handler is a debouncing listener that suppresses rapid repeat clicks. unbind undoes all of
 * this: it nulls each field, detaches each listener, and throws if it is called again.
 */
package com.syrodex.bls.flowershop.ui.activity.confirm_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Raw views that carry the six click listeners, kept apart from the typed fields so unbind can
   * still reach them after those fields are nulled.
   */
  private View btnAddressView;
  private View btnKouKuanView;
  private View btnSubmitView;
  private View btnPayZhifubaoView;
  private View btnPayWeixinView;
  private View btnSubmit2View;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the decor view as the search root. Every lookup below is required, so a layout that
    // lacks any one of these ids makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitle.class);
    // The view is fetched untyped so it can take the listener, then cast for the field; a view of
    // another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'onBtnAddressClicked'");
    target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", LinearLayout.class);
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddressClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvAllWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_weight, "field 'tvAllWeight'", TextView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tv_yun_fei, "field 'tvYunFei'", TextView.class);
    target.tvBaoZhuangFei = Utils.findRequiredViewAsType(source, R.id.tv_bao_zhuang_fei, "field 'tvBaoZhuangFei'", TextView.class);
    // The field and the id differ here: etPayYue is bound to et_shiyongyue, so renaming either one
    // must keep this pairing.
    target.etPayYue = Utils.findRequiredViewAsType(source, R.id.et_shiyongyue, "field 'etPayYue'", EditText.class);
    target.tvPayYue = Utils.findRequiredViewAsType(source, R.id.tv_pay_yue, "field 'tvPayYue'", TextView.class);
    // A TextView used as a button; its clicks go to onBtnKouKuanClicked.
    view = Utils.findRequiredView(source, R.id.btn_kou_kuan, "field 'btnKouKuan' and method 'onBtnKouKuanClicked'");
    target.btnKouKuan = Utils.castView(view, R.id.btn_kou_kuan, "field 'btnKouKuan'", TextView.class);
    btnKouKuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnKouKuanClicked();
      }
    });
    target.tvKouKuan = Utils.findRequiredViewAsType(source, R.id.tv_kou_kuan, "field 'tvKouKuan'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitClicked();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    target.ivPayZhifubao = Utils.findRequiredViewAsType(source, R.id.iv_pay_zhifubao, "field 'ivPayZhifubao'", ImageView.class);
    target.tvPayZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_pay_zhifubao, "field 'tvPayZhifubao'", TextView.class);
    // Three views share onViewClicked and pass the clicked view p0. That method must tell them
    // apart by id, and a new view routed there needs a binding like this one.
    view = Utils.findRequiredView(source, R.id.btn_pay_zhifubao, "field 'btnPayZhifubao' and method 'onViewClicked'");
    target.btnPayZhifubao = Utils.castView(view, R.id.btn_pay_zhifubao, "field 'btnPayZhifubao'", RelativeLayout.class);
    btnPayZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivPayWeixin'", ImageView.class);
    target.tvPayWeixin = Utils.findRequiredViewAsType(source, R.id.tv_pay_weixin, "field 'tvPayWeixin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_weixin, "field 'btnPayWeixin' and method 'onViewClicked'");
    target.btnPayWeixin = Utils.castView(view, R.id.btn_pay_weixin, "field 'btnPayWeixin'", RelativeLayout.class);
    btnPayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.tvAllMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_all_money_2, "field 'tvAllMoney2'", TextView.class);
    // Unlike btn_submit, which has its own handler, btn_submit_2 is routed into the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit_2, "field 'btnSubmit2' and method 'onViewClicked'");
    target.btnSubmit2 = Utils.castView(view, R.id.btn_submit_2, "field 'btnSubmit2'", TextView.class);
    btnSubmit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPayRoot = Utils.findRequiredViewAsType(source, R.id.ll_pay_root, "field 'llPayRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Throwing on a null target stops a second unbind from running against views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.viewTitle = null;
    target.btnAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rvList = null;
    target.tvGoodsPrice = null;
    target.tvAllWeight = null;
    target.tvYunFei = null;
    target.tvBaoZhuangFei = null;
    target.etPayYue = null;
    target.tvPayYue = null;
    target.btnKouKuan = null;
    target.tvKouKuan = null;
    target.etMsg = null;
    target.tvAllMoney = null;
    target.btnSubmit = null;
    target.tvBalance = null;
    target.tvMessage = null;
    target.tvNoAddress = null;
    target.ivPayZhifubao = null;
    target.tvPayZhifubao = null;
    target.btnPayZhifubao = null;
    target.ivPayWeixin = null;
    target.tvPayWeixin = null;
    target.btnPayWeixin = null;
    target.rgPay = null;
    target.tvAllMoney2 = null;
    target.btnSubmit2 = null;
    target.llPayRoot = null;

    // Listeners are removed through the stored raw views, because the typed fields were just
    // nulled. Each listener also captures target, which this step releases.
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    btnKouKuanView.setOnClickListener(null);
    btnKouKuanView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnPayZhifubaoView.setOnClickListener(null);
    btnPayZhifubaoView = null;
    btnPayWeixinView.setOnClickListener(null);
    btnPayWeixinView = null;
    btnSubmit2View.setOnClickListener(null);
    btnSubmit2View = null;
  }
}
