/*
 * Binds each line item of an order into an item_comfirm_order row: name and type as text, price
 * after a ￥ sign, weight before kg, count after an x, and a square image loaded through Glide.
 * Resources and the image size are read once from the top activity when the adapter is built, so
 * an activity must be on screen at that point.
 */
package com.syrodex.bls.flowershop.ui.activity.order_detail;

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

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailRes.DatasBean.DetialBean, BaseViewHolder> {
    private final Resources resources = ActivityUtils.getTopActivity().getResources();
    private int imageWidthAndHeight = (int) resources.getDimension(R.dimen.dp_194_720p);

    public OrderDetailAdapter(@Nullable List<OrderDetailRes.DatasBean.DetialBean> data) {
        super(R.layout.item_comfirm_order, data);
    }

    /**
     * Runs for each bound row. The bottom margin is written into the row's existing params, which
     * are cast to RecyclerView.LayoutParams, so the root view must sit directly in a RecyclerView.
     */
    @Override protected void convert(BaseViewHolder helper, OrderDetailRes.DatasBean.DetialBean item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) rl_root.getLayoutParams());
        layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.dp_1_720p);

        helper.setText(R.id.tv_name, item.getOS_PName());
        helper.setText(R.id.tv_type, item.getOS_PMName());
        helper.setText(R.id.tv_price, "￥" + item.getOS_Price());
        helper.setText(R.id.tv_weight, item.getOS_Weight() + "kg");
        helper.setText(R.id.tv_num, "x" + String.valueOf(item.getOS_Firstcount()));
        Glide.with(ActivityUtils.getTopActivity()).load(item.getPM_Image()).override(imageWidthAndHeight, imageWidthAndHeight).into((ImageView) helper.getView(R.id.iv_image));
    }
}
