/*
 * Renders each cart item on the confirm-order screen: name, spec name, price prefixed with ￥,
 * weight in kg, quantity prefixed with x, and a Glide image at a fixed square size. Resources and
 * that size are taken from whichever activity is on top when the adapter is built, so it must be
 * created while that screen is in front.
 */
package com.syrodex.bls.flowershop.ui.activity.confirm_order;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;
import com.syrodex.bls.flowershop.ui.fragment.shop_car.ShopCarRes;

import java.util.List;

/**
 * 确认订单的商品列表
 */
public class ConfirmOrderAdapter extends BaseQuickAdapter<ShopCarRes.DatasBean, BaseViewHolder> {
    private final Resources resources = ActivityUtils.getTopActivity().getResources();
    /**
     * Converted once from a dimension resource and truncated to an int; it serves as both width
     * and height.
     */
    private int imageWidthAndHeight = (int) resources.getDimension(R.dimen.dp_194_720p);

    public ConfirmOrderAdapter(@Nullable List<ShopCarRes.DatasBean> data) {
        super(R.layout.item_comfirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarRes.DatasBean item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) rl_root.getLayoutParams());
        // Each bind gives the row a one-unit bottom margin as a divider. The cast requires rl_root
        // to be the row's root inside the RecyclerView.
        layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.dp_1_720p);

        helper.setText(R.id.tv_name, item.getP_Name());
        helper.setText(R.id.tv_type, item.getPM_Name());
        helper.setText(R.id.tv_price, "￥" + item.getC_Price());
        helper.setText(R.id.tv_weight, item.getC_Weight() + "kg");
        // A count of 3, for example, shows as "x3".
        helper.setText(R.id.tv_num, "x" + String.valueOf(item.getC_Firstcount()));
        // Glide is tied to the activity on top at bind time, not to the adapter's own context.
        Glide.with(ActivityUtils.getTopActivity()).load(item.getPM_Image()).override(imageWidthAndHeight, imageWidthAndHeight).into((ImageView) helper.getView(R.id.iv_image));
    }
}
