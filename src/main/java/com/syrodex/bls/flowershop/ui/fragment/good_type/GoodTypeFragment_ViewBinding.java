/*
 * Binds the status bar placeholder, the title and the two recycler views of a GoodTypeFragment to
 * its fields, looking each up by id under the fragment's root view. Only the two-argument form
 * exists, so the caller supplies that root. The fragment keeps the returned Unbinder and calls
 * unbind when its view is destroyed; a second call throws because target is already null.
 */
package com.syrodex.bls.flowershop.ui.fragment.good_type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;

public class GoodTypeFragment_ViewBinding implements Unbinder {
  private GoodTypeFragment target;

  @UiThread
  public GoodTypeFragment_ViewBinding(GoodTypeFragment target, View source) {
    this.target = target;

    target.ivStatusBar = Utils.findRequiredViewAsType(source, R.id.iv_status_bar, "field 'ivStatusBar'", ImageView.class);
    target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CustomTitle.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list_1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list_2, "field 'rvList2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatusBar = null;
    target.ctTitle = null;
    target.rvList1 = null;
    target.rvList2 = null;
  }
}
