/*
 * Binds each balance entry to a row showing its title, its date and a signed amount whose colour
 * depends on the entry type.
 */
package com.syrodex.bls.flowershop.ui.activity.balance;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class BalanceAdapter extends BaseQuickAdapter<BalanceRes.DatasBean, BaseViewHolder> {
    private final Resources resources;

    public BalanceAdapter(@Nullable List<BalanceRes.DatasBean> data) {
        super(R.layout.item_balance, data);
        // Resources come from whichever activity is on top when the adapter is built, and the same
        // Resources are reused for the colours of every row.
        resources = ActivityUtils.getTopActivity().getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRes.DatasBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvMoney = helper.getView(R.id.tv_money);

        tvName.setText(item.getB_Title());
        tvTime.setText(item.getB_Date());
        // Type "0" is shown as income, so a money value of 12.00 becomes "+ ￥12.00" in color2,
        // while type "1" becomes "- ￥12.00" in black. These signs match the ones used when the
        // activity sums the total.
        if (item.getB_Type().equals("0")) {
            tvMoney.setTextColor(resources.getColor(R.color.color2));
            tvMoney.setText(String.format("+ ￥%s", item.getB_Money()));
        } else if (item.getB_Type().equals("1")) {
            tvMoney.setTextColor(resources.getColor(R.color.colorBlack));
            tvMoney.setText(String.format("- ￥%s", item.getB_Money()));
        }


    }
}
