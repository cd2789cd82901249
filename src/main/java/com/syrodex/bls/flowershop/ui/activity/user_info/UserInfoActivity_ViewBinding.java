/*
 * Binds the user-info screen's views to fields of a UserInfoActivity, routes their clicks to the
 * activity's handler methods, and undoes both on unbind. The two-argument constructor looks up
 * each view by id under the given root, casts it to the declared type and stores it on the
 * activity. For each clickable view it also keeps its own reference, so that unbind can detach the
 * listener later. The one-argument constructor uses the activity window's decor view as the root.
 * The layout must already be inflated, because a missing id makes the required lookup throw with
 * the quoted field and method description; unbind may run only once.
 */
package com.syrodex.bls.flowershop.ui.activity.user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private UserInfoActivity target;

  /**
   * Each of these view fields keeps one clicked view, the one found just before its assignment in
   * the constructor, so unbind can clear that view's listener after the activity's own fields are
   * nulled.
   */
  private View view2131296342;

  private View view2131296337;

  private View view2131296449;

  private View view2131296457;

  private View view2131296443;

  private View view2131296444;

  private View view2131296445;

  private View view2131296328;

  private View view2131296327;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is looked up once, then both cast
    // into the activity field and given a listener.
    View view;
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CustomTitle.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onBtnLogoutClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    view2131296342 = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after one it has just
    // handled, so a double tap calls onBtnLogoutClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLogoutClicked();
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_header, "field 'btnHeader' and method 'onBtnHeaderClicked'");
    target.btnHeader = Utils.castView(view, R.id.btn_header, "field 'btnHeader'", RelativeLayout.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHeaderClicked();
      }
    });
    // The editable fields below are clickable as well, and each click goes to its own handler
    // method on the activity.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onBtnNameClicked'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_shop_name, "field 'etShopName' and method 'onBtnShopNameClicked'");
    target.etShopName = Utils.castView(view, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShopNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onBtnAddressClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", EditText.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddressClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail' and method 'onBtnAddressDetailClicked'");
    target.etAddressDetail = Utils.castView(view, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddressDetailClicked();
      }
    });
    // Both et_cache and btn_clear_cache call onBtnClearCacheClicked, so a tap on either the cache
    // text or its row starts the same action.
    view = Utils.findRequiredView(source, R.id.et_cache, "field 'etCache' and method 'onBtnClearCacheClicked'");
    target.etCache = Utils.castView(view, R.id.et_cache, "field 'etCache'", TextView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClearCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "field 'btnClearCache' and method 'onBtnClearCacheClicked'");
    target.btnClearCache = Utils.castView(view, R.id.btn_clear_cache, "field 'btnClearCache'", RelativeLayout.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClearCacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onBtnChangePwdClicked'");
    target.btnChangePwd = Utils.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'", RelativeLayout.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnChangePwdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the view fields can still be
    // cleared after this binding is marked released.
    UserInfoActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctTitle = null;
    target.btnLogout = null;
    target.ivHeader = null;
    target.btnHeader = null;
    target.etName = null;
    target.etShopName = null;
    target.etAddress = null;
    target.etAddressDetail = null;
    target.etCache = null;
    target.btnClearCache = null;
    target.btnChangePwd = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable through the view.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
