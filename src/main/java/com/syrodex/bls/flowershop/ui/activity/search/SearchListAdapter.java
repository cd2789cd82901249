/*
 * Binds each search result to an item_home_list row, showing its picture and its name. Glide loads
 * the picture at a fixed size that comes from dimension resources.
 */
package com.syrodex.bls.flowershop.ui.activity.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.fragment.home.SearchGoodsRes;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<SearchGoodsRes.DatasBean, BaseViewHolder> {
    /**
     * Glide and the dimension lookups both need this context, since convert is given only the
     * holder and the item.
     */
    private Context context;

    SearchListAdapter(Context context, @Nullable List<SearchGoodsRes.DatasBean> data) {
        super(R.layout.item_home_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsRes.DatasBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_text = helper.getView(R.id.tv_text);
        // getDimension returns pixels as a float; the int casts drop the fraction, giving the
        // width and height that Glide decodes the image to.
        Glide.with(context).load(item.getP_Image())
                .override((int) context.getResources().getDimension(R.dimen.dp_336_720p), (int) context.getResources().getDimension(R.dimen.dp_288_720p))
                .into(iv_image);
        tv_text.setText(item.getP_Name());
    }
}
