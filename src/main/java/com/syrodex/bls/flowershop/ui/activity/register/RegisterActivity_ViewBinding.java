/*
 * Binds RegisterActivity's annotated fields to views and routes clicks on the address field, the
 * code button and the register button to its handler methods. The constructor looks up each view
 * by id under the source view and fails if a required one is absent or of the wrong type. It keeps
 * the three clickable views so unbind can detach their listeners. unbind clears every bound field
 * and listener and can run only once per binding.
 */
package com.syrodex.bls.flowershop.ui.activity.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View etAddressView;
  private View btnCodeView;
  private View btnRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, then given
    // a listener.
    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CustomTitle.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onEtAddressClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    etAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEtAddressClicked();
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onBtnCodeClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCodeClicked();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onBtnRegisterClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRegisterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.etUsername = null;
    target.etShopName = null;
    target.etAddress = null;
    target.etAddressDetail = null;
    target.etAccount = null;
    target.btnCode = null;
    target.etCode = null;
    target.etPwd = null;
    target.etInviteCode = null;
    target.btnRegister = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the target activity.
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
