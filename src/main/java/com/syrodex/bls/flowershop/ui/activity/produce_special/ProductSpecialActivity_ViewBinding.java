/*
 * Binds ProductSpecialActivity's four view fields from its layout and clears them again; no
 * listeners are attached here. A lookup throws IllegalStateException when an id is missing or the
 * view has another type, and a second unbind throws because the target is already null.
 */
package com.syrodex.bls.flowershop.ui.activity.produce_special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.view.CustomTitle;
import com.youth.banner.Banner;

public class ProductSpecialActivity_ViewBinding implements Unbinder {

    private ProductSpecialActivity target;

    @UiThread
    public ProductSpecialActivity_ViewBinding(ProductSpecialActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductSpecialActivity_ViewBinding(ProductSpecialActivity target, View source) {
        this.target = target;

        target.ctTitle = Utils.findRequiredViewAsType(source, R.id.ct_title, "field 'ctTitle'", CustomTitle.class);
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", Banner.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTejiamessage = Utils.findRequiredViewAsType(source, R.id.tv_tejiamessage, "field 'tvTejiamessage'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductSpecialActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ctTitle = null;
        target.vpBanner = null;
        target.rvList = null;
        // Only fields are cleared here, because this binding sets no listeners.
        target.tvTejiamessage = null;

    }
}
