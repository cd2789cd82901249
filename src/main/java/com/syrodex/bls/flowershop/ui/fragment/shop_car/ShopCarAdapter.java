/*
 * Binds each cart entry to one row of the item_shop_car layout, loading its image with Glide at a
 * fixed square size and exposing the check box and the minus and plus buttons as child clicks. The
 * adapter only renders rows. The listener that handles those clicks changes the selection and
 * counts, then refreshes the list.
 */
package com.syrodex.bls.flowershop.ui.fragment.shop_car;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarRes.DatasBean, BaseViewHolder> {
    private Context context;
    private int imageWidthAndHeight;

    ShopCarAdapter(Context context, @Nullable List<ShopCarRes.DatasBean> data) {
        super(R.layout.item_shop_car, data);
        this.context = context;
        // Read once here and reused as both width and height for every image request in convert.
        imageWidthAndHeight = (int) context.getResources().getDimension(R.dimen.dp_194_720p);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarRes.DatasBean item) {
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        CheckBox cbStatus = helper.getView(R.id.rb_check);
        TextView tvBuyNum = helper.getView(R.id.btn_num);
        RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        // The bottom margin is set on every bind, so every row gets the same spacing whatever
        // layout params it was recycled with.
        rootLayoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.dp_20_720p);
        helper.setText(R.id.tv_name, item.getP_Name())
                .setText(R.id.tv_type, item.getPM_Name())
                .setText(R.id.tv_price, "￥" + item.getC_Price())
                .setText(R.id.tv_weight, item.getC_Weight() + "kg");
        Glide.with(context)
                .load(item.getPM_Image())
                .override(imageWidthAndHeight, imageWidthAndHeight)
                .into((ImageView) helper.getView(R.id.iv_image));
        tvBuyNum.setText(String.valueOf(item.getC_Firstcount()));
        // Set from the model on every bind so a recycled row never keeps another item's checked
        // state.
        cbStatus.setChecked(item.isSelect());

        // Clicks on these three ids reach the adapter's OnItemChildClickListener together with the
        // row position.
        helper.addOnClickListener(R.id.rb_check);
        helper.addOnClickListener(R.id.btn_num_del);
        helper.addOnClickListener(R.id.btn_num_add);
    }
}
