/*
 * Renders each special-price product as a grid cell with a price, a name, a square image and a
 * quantity that the cell's minus and plus buttons change. The quantity is stored on the data item
 * itself, so the activity reads the adjusted value when the cell is tapped. Each change redraws
 * the whole list so the count text shows the new number.
 */
package com.syrodex.bls.flowershop.ui.activity.produce_special;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class ProductSpecialAdapter extends BaseQuickAdapter<ProductSpecialRes.DatasBean,BaseViewHolder>{
    private final Resources resources;
    private int imageWidthAndHeight;

    public ProductSpecialAdapter(@Nullable List<ProductSpecialRes.DatasBean> data) {
        super(R.layout.item_product_special, data);
        // Takes its resources from the activity on top when the adapter is built, so an activity
        // must be showing at that moment.
        resources = ActivityUtils.getTopActivity().getResources();
        // One dimension is used for both sides, so every product image is drawn square.
        imageWidthAndHeight = (int) resources.getDimension(R.dimen.dp_194_720p);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductSpecialRes.DatasBean item) {

        // The price is shown as the raw PM_Money text after the ￥ sign.
        helper.setText(R.id.tv_tejia,"￥"+item.getPM_Money());
        helper.setText(R.id.tv_shangpinming,item.getPM_Name());
        ImageView imageViewProimg = helper.getView(R.id.iv_proimg);

        Glide.with(ActivityUtils.getTopActivity())
                .load(item.getPM_Image())
                .override(imageWidthAndHeight, imageWidthAndHeight)
                .into(imageViewProimg);


        //num的加减
        helper.setOnClickListener(R.id.btn_num_desc, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = item.getNum();
                // Minus never goes below 1: a count of 3 becomes 2, and a count of 1 stays 1.
                if(num>1){
                    num--;
                }
                item.setNum(num);

                notifyDataSetChanged();
            }
        });
        helper.setOnClickListener(R.id.btn_num_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plus has no upper limit.
                int n = item.getNum()+1;
                item.setNum(n);
                notifyDataSetChanged();

            }
        });
        // The count text is set on each bind, which is why the click handlers call
        // notifyDataSetChanged rather than editing this view directly.
        helper.setText(R.id.tv_num,String.valueOf(item.getNum()));



    }



}
