/*
 * Connects AddressEditActivity's annotated fields to the views of its layout and wires clicks on
 * the save button and the address field to its handler methods. The constructor looks up every
 * view by id and stores it into the activity. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind clears the activity's references and listeners and may be called
 * only once.
 */
package com.syrodex.bls.flowershop.ui.activity.address_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are gone.
   */
  private AddressEditActivity target;

  private View btnSaveView;
  private View etAddressView;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception whose message names the field when the id is missing or
    // the view has the wrong type.
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CustomTitle.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onBtnSaveClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a quick double tap from
    // calling onBtnSaveClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSaveClicked();
      }
    });
    target.tempTv1 = Utils.findRequiredViewAsType(source, R.id.temp_tv_1, "field 'tempTv1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tempTl1 = Utils.findRequiredViewAsType(source, R.id.temp_tl_1, "field 'tempTl1'", RelativeLayout.class);
    target.tempTv2 = Utils.findRequiredViewAsType(source, R.id.temp_tv_2, "field 'tempTv2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tempTl2 = Utils.findRequiredViewAsType(source, R.id.temp_tl_2, "field 'tempTl2'", RelativeLayout.class);
    target.tempTv3 = Utils.findRequiredViewAsType(source, R.id.temp_tv_3, "field 'tempTv3'", TextView.class);
    // The address field gets a click listener even though it is not focusable, and this listener
    // is how taps reach onEtAddressClicked.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onEtAddressClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEtAddressClicked();
      }
    });
    target.tempTl3 = Utils.findRequiredViewAsType(source, R.id.temp_tl_3, "field 'tempTl3'", RelativeLayout.class);
    target.tempTv4 = Utils.findRequiredViewAsType(source, R.id.temp_tv_4, "field 'tempTv4'", TextView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.tempTl4 = Utils.findRequiredViewAsType(source, R.id.temp_tl_4, "field 'tempTl4'", RelativeLayout.class);
    target.tempTv5 = Utils.findRequiredViewAsType(source, R.id.temp_tv_5, "field 'tempTv5'", TextView.class);
    target.cbDefaultAddress = Utils.findRequiredViewAsType(source, R.id.cb_default_address, "field 'cbDefaultAddress'", CheckBox.class);
    target.tempTl5 = Utils.findRequiredViewAsType(source, R.id.temp_tl_5, "field 'tempTl5'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.btnSave = null;
    target.tempTv1 = null;
    target.etName = null;
    target.tempTl1 = null;
    target.tempTv2 = null;
    target.etPhone = null;
    target.tempTl2 = null;
    target.tempTv3 = null;
    target.etAddress = null;
    target.tempTl3 = null;
    target.tempTv4 = null;
    target.etAddressDetail = null;
    target.tempTl4 = null;
    target.tempTv5 = null;
    target.cbDefaultAddress = null;
    target.tempTl5 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
  }
}
