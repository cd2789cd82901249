/*
 * Renders each deduction record as a row: a fixed title, the order code, the amount in black with
 * a minus and a currency sign, the date, and an icon chosen by state. Resources are taken once, at
 * construction, from the top activity and reused for every row.
 */
package com.syrodex.bls.flowershop.ui.activity.deduct_money;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class DeductMoneyAdapter extends BaseQuickAdapter<DeductMoneyRes.DatasBean, BaseViewHolder> {

    private final Resources resources;

    public DeductMoneyAdapter(@Nullable List<DeductMoneyRes.DatasBean> data) {
        super(R.layout.item_deduct_money, data);
        // An activity must be on top when the adapter is constructed.
        this.resources = ActivityUtils.getTopActivity().getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeductMoneyRes.DatasBean item) {

        TextView tvName = helper.getView(R.id.tv_name);                       //类型名称
        TextView tvTime = helper.getView(R.id.tv_time);                       //类型具体信息
        TextView tvMoney = helper.getView(R.id.tv_money);                     //金额
        TextView tvTime2 = helper.getView(R.id.tv_time_2);                    //时间
        ImageView ivType = helper.getView(R.id.iv_type);                    //类型图

        tvName.setText("扣款");
        tvTime.setText(String.format("订单号：%s",item.getPO_Code()));
        tvMoney.setTextColor(resources.getColor(R.color.colorBlack));
        // The amount string is shown as received, so "12.5" appears as "- ￥12.5".
        tvMoney.setText(String.format("- ￥%s",item.getPO_Ymoney()));
        tvTime2.setText(item.getPO_Date());
        // Only the exact state "已完成" gets a31. Any other state, including "待付款", gets a30, and a
        // null state throws.
        if(item.getPO_State().equals("已完成")){
            ivType.setImageResource(R.mipmap.a31);
        } else {
            ivType.setImageResource(R.mipmap.a30);
        }
    }
}
