/*
 * Connects the four tab TextViews in MainActivity's layout to its btnTab fields and routes every
 * tab click to onViewClicked through debouncing listeners. Lookups run in the constructor, against
 * the decor view when only the activity is given. unbind reverses all of it, after which the
 * binding cannot be used again.
 */
package com.syrodex.bls.flowershop.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Kept so unbind can detach each click listener.
   */
  private View btnTab1View;
  private View btnTab2View;
  private View btnTab3View;
  private View btnTab4View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView; the messages name the field and method.
    view = Utils.findRequiredView(source, R.id.btn_tab_1, "field 'btnTab1' and method 'onViewClicked'");
    target.btnTab1 = Utils.castView(view, R.id.btn_tab_1, "field 'btnTab1'", TextView.class);
    btnTab1View = view;
    // Drops rapid repeat clicks before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_2, "field 'btnTab2' and method 'onViewClicked'");
    target.btnTab2 = Utils.castView(view, R.id.btn_tab_2, "field 'btnTab2'", TextView.class);
    btnTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_3, "field 'btnTab3' and method 'onViewClicked'");
    target.btnTab3 = Utils.castView(view, R.id.btn_tab_3, "field 'btnTab3'", TextView.class);
    btnTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_4, "field 'btnTab4' and method 'onViewClicked'");
    target.btnTab4 = Utils.castView(view, R.id.btn_tab_4, "field 'btnTab4'", TextView.class);
    btnTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.btnTab1 = null;
    target.btnTab2 = null;
    target.btnTab3 = null;
    target.btnTab4 = null;

    // Removing the listeners releases the anonymous classes that capture target.
    btnTab1View.setOnClickListener(null);
    btnTab1View = null;
    btnTab2View.setOnClickListener(null);
    btnTab2View = null;
    btnTab3View.setOnClickListener(null);
    btnTab3View = null;
    btnTab4View.setOnClickListener(null);
    btnTab4View = null;
  }
}
