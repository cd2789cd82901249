/*
 * Binds each favourite row: name text, an image loaded from the entry's image address, and a
 * bottom margin. It also registers the delete button as a child click target, so the owning
 * screen's child click listener receives those taps.
 */
package com.syrodex.bls.flowershop.ui.activity.collect;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

public class CollectAdapter extends BaseQuickAdapter<CollecRes.DatasBean, BaseViewHolder> {


    /**
     * Read once when the adapter is constructed, from the resources of whichever activity is on
     * top, so an activity must be running at that point.
     */
    private final int margin = (int) ActivityUtils.getTopActivity().getResources().getDimension(R.dimen.dp_20_720p);


    public CollectAdapter() {
        // Starts with no data; the screen fills it later through setNewData.
        super(R.layout.item_collect, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollecRes.DatasBean item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);

        RecyclerView.LayoutParams liParams = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
        // Set on every bind because row views are recycled and the margin must hold for each one.
        liParams.bottomMargin = margin;


        helper.setText(R.id.tv_name, item.getP_Name());
        Glide.with(ActivityUtils.getTopActivity())
                .load(item.getP_Image())
                .into((ImageView) helper.getView(R.id.iv_image));

        helper.addOnClickListener(R.id.btn_del);


    }


}
