/*
 * Binds each flower shop into item_home_list: Glide loads FS_Image into the image view, and
 * FS_Name goes into the text view.
 */
package com.syrodex.bls.flowershop.ui.activity.flower_shop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

public class ShopListAdapter extends BaseQuickAdapter<FlowerShopRes.DatasBean, BaseViewHolder> {

    private Context context;

    ShopListAdapter(Context context) {
        // Starts with null data, and rows arrive later through setNewData.
        super(R.layout.item_home_list, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowerShopRes.DatasBean item) {

        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvText = helper.getView(R.id.tv_text);

        // getDimension returns pixels as a float, and the cast truncates it. Glide therefore sizes
        // the image to those two dimension resources instead of loading it at full size.
        Glide.with(context).load(item.getFS_Image())
                .override((int) context.getResources().getDimension(R.dimen.dp_336_720p), (int) context.getResources().getDimension(R.dimen.dp_288_720p))
                .into(ivImage);
        tvText.setText(item.getFS_Name());
    }
}
