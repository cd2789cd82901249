/*
 * Connects HomeFragment's annotated fields and click methods to the inflated layout. The
 * constructor looks up each view by id, checks its type and stores it in the fragment. Five
 * clickable views forward to onViewClicked, and view_4 and view_5 forward to their own methods.
 * The clickable views are also kept here so unbind can detach their listeners after nulling every
 * fragment field; unbind works once per instance.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmeno.blslib.view.RecyclerScrollView;
import com.syrodex.bls.flowershop.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind and used there to detect a second call.
   */
  private HomeFragment target;

  /**
   * Each of these seven fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131296334;

  private View view2131296520;

  private View view2131296521;

  private View view2131296349;

  private View view2131296332;

  private View view2131296885;

  private View view2131296884;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivStatusBar = Utils.findRequiredViewAsType(source, R.id.iv_status_bar, "field 'ivStatusBar'", ImageView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", Banner.class);
    target.mvDeliveryNotice = Utils.findRequiredViewAsType(source, R.id.mv_delivery_notice, "field 'mvDeliveryNotice'", MarqueeView.class);
    // Clickable views are fetched untyped first because the same View object is both the field
    // value and the listener host; castView then applies the type check.
    view = Utils.findRequiredView(source, R.id.btn_delivery_notice, "field 'btnDeliveryNotice' and method 'onViewClicked'");
    target.btnDeliveryNotice = Utils.castView(view, R.id.btn_delivery_notice, "field 'btnDeliveryNotice'", ImageView.class);
    view2131296334 = view;
    // DebouncingOnClickListener drops a second click delivered before the first has finished
    // dispatching, so a double tap cannot, for example, open CustomerServiceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same method, and onViewClicked picks the action by view id.
        target.onViewClicked(clicked);
      }
    });
    target.rlDeliveryNotice = Utils.findRequiredViewAsType(source, R.id.rl_delivery_notice, "field 'rlDeliveryNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_middle_1_1, "field 'ivMiddle11' and method 'onViewClicked'");
    target.ivMiddle11 = Utils.castView(view, R.id.iv_middle_1_1, "field 'ivMiddle11'", ImageView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_middle_1_2, "field 'ivMiddle12' and method 'onViewClicked'");
    target.ivMiddle12 = Utils.castView(view, R.id.iv_middle_1_2, "field 'ivMiddle12'", ImageView.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mvNotice = Utils.findRequiredViewAsType(source, R.id.mv_notice, "field 'mvNotice'", MarqueeView.class);
    target.btnNoticeMore = Utils.findRequiredViewAsType(source, R.id.btn_notice_more, "field 'btnNoticeMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more_notice, "field 'btnMoreNotice' and method 'onViewClicked'");
    target.btnMoreNotice = Utils.castView(view, R.id.btn_more_notice, "field 'btnMoreNotice'", RelativeLayout.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlMiddle1 = Utils.findRequiredViewAsType(source, R.id.rl_middle_1, "field 'rlMiddle1'", RelativeLayout.class);
    target.btnShopMore = Utils.findRequiredViewAsType(source, R.id.btn_shop_more, "field 'btnShopMore'", TextView.class);
    target.ivMiddle21 = Utils.findRequiredViewAsType(source, R.id.iv_middle_2_1, "field 'ivMiddle21'", ImageView.class);
    target.ivMiddle22 = Utils.findRequiredViewAsType(source, R.id.iv_middle_2_2, "field 'ivMiddle22'", ImageView.class);
    target.ivMiddle23 = Utils.findRequiredViewAsType(source, R.id.iv_middle_2_3, "field 'ivMiddle23'", ImageView.class);
    target.rlMiddle2 = Utils.findRequiredViewAsType(source, R.id.rl_middle_2, "field 'rlMiddle2'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", RecyclerScrollView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", ImageView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_customer, "field 'btnCustomer' and method 'onViewClicked'");
    target.btnCustomer = Utils.castView(view, R.id.btn_customer, "field 'btnCustomer'", ImageView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // view_5 and view_4 each get their own method rather than the shared id switch.
    view = Utils.findRequiredView(source, R.id.view_5, "field 'view5' and method 'onView5Clicked'");
    target.view5 = Utils.castView(view, R.id.view_5, "field 'view5'", LinearLayout.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onView5Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_4, "field 'view4' and method 'onView4Clicked'");
    target.view4 = Utils.castView(view, R.id.view_4, "field 'view4'", RelativeLayout.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onView4Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target before nulling the field, so a second unbind finds null and throws instead
    // of running with an already-cleared fragment.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment holds no references to the destroyed view
    // hierarchy.
    target.ivStatusBar = null;
    target.vpBanner = null;
    target.mvDeliveryNotice = null;
    target.btnDeliveryNotice = null;
    target.rlDeliveryNotice = null;
    target.ivMiddle11 = null;
    target.ivMiddle12 = null;
    target.mvNotice = null;
    target.btnNoticeMore = null;
    target.btnMoreNotice = null;
    target.rlMiddle1 = null;
    target.btnShopMore = null;
    target.ivMiddle21 = null;
    target.ivMiddle22 = null;
    target.ivMiddle23 = null;
    target.rlMiddle2 = null;
    target.rvList = null;
    target.rlList = null;
    target.svView = null;
    target.view1 = null;
    target.view2 = null;
    target.etSearch = null;
    target.btnCustomer = null;
    target.view5 = null;
    target.view4 = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // fragment after unbind.
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
