/*
 * Connects CustomDialog's annotated fields and its click handler to views found in the dialog's
 * window, and undoes that connection in unbind. Both button listeners forward to the same
 * onViewClicked, which tells the buttons apart by view id. unbind can run only once; a second call
 * throws IllegalStateException.
 */
package com.syrodex.bls.flowershop.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  /**
   * Holds the first button so that unbind can remove its click listener.
   */
  private View view2131296872;

  private View view2131296873;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target) {
    // Searches from the window's decor view, so the content view must already be set, as it is
    // when CustomDialog.onCreate binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is not found in
    // the layout.
    target.type1TvMessage = Utils.findRequiredViewAsType(source, R.id.type1_tv_message, "field 'type1TvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type1_btn_1, "field 'type1Btn1' and method 'onViewClicked'");
    target.type1Btn1 = Utils.castView(view, R.id.type1_btn_1, "field 'type1Btn1'", TextView.class);
    view2131296872 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type1_btn_2, "field 'type1Btn2' and method 'onViewClicked'");
    target.type1Btn2 = Utils.castView(view, R.id.type1_btn_2, "field 'type1Btn2'", TextView.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlType1 = Utils.findRequiredViewAsType(source, R.id.rl_type1, "field 'rlType1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second unbind throw rather than null
    // out the fields again.
    this.target = null;

    target.type1TvMessage = null;
    target.type1Btn1 = null;
    target.type1Btn2 = null;
    target.rlType1 = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
  }
}
