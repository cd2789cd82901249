/*
 * Binds each entry of a list to the item_good_type_son_list row, setting its title and loading its
 * image with Glide into a square whose side is read from a dimension resource once, in the
 * constructor.
 */
package com.syrodex.bls.flowershop.ui.fragment.good_type;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class SonListAdapter extends BaseQuickAdapter<GoodsTypeRes.SonRes.DatasBean, BaseViewHolder> {

    private Context context;
    private int imageWidthAndHeight;

    SonListAdapter(Context context, @Nullable List<GoodsTypeRes.SonRes.DatasBean> data) {
        super(R.layout.item_good_type_son_list, data);
        this.context = context;
        // getDimension returns pixels as a float and the cast truncates, so 154.7 becomes 154.
        imageWidthAndHeight = (int) context.getResources().getDimension(R.dimen.dp_154_720p);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsTypeRes.SonRes.DatasBean item) {
        holder.setText(R.id.tv_title, item.getP_Name());

        // override makes Glide decode to this fixed square rather than to the view's measured
        // size.
        Glide.with(context)
                .load(item.getP_Image())
                .override(imageWidthAndHeight, imageWidthAndHeight)
                .into((ImageView) holder.getView(R.id.iv_image));
    }

}
