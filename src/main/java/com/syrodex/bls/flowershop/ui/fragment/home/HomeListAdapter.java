/*
 * Binds each goods entry of the home list to one item row: convert loads the entry's PT_Image into
 * the image view through Glide and writes its PT_Name into the text view, using the context passed
 * at construction both for Glide and for looking up dimensions.
 */
package com.syrodex.bls.flowershop.ui.fragment.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<HomeGoodListRes.DatasBean, BaseViewHolder> {

    private Context context;

    HomeListAdapter(Context context, @Nullable List<HomeGoodListRes.DatasBean> data) {
        super(R.layout.item_home_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodListRes.DatasBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView textView = helper.getView(R.id.tv_text);
        // Glide decodes the image at the fixed size given by the two dimension resources (width
        // first, then height) rather than at the view's measured size.
        Glide.with(context).load(item.getPT_Image())
                .override((int) context.getResources().getDimension(R.dimen.dp_336_720p),
                        (int) context.getResources().getDimension(R.dimen.dp_288_720p))
                .into(imageView);
        textView.setText(item.getPT_Name());
    }
}
