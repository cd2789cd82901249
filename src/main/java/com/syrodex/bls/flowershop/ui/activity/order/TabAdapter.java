/*
 * Renders each TabBean as a label plus an underline whose colors depend only on the bean's select
 * flag.
 */
package com.syrodex.bls.flowershop.ui.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

/**
 * 订单页顶部标签：全部 / 待付款 / 已完成
 */
public class TabAdapter extends BaseQuickAdapter<TabBean, BaseViewHolder> {
    private Context context;

    TabAdapter(Context context, @Nullable List<TabBean> data) {
        super(R.layout.item_order_tab, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean item) {
        TextView tvTab = helper.getView(R.id.tv_tab);
        tvTab.setText(item.tab);
        // Selected text is #FF799E, other text #666666; after changing select, the adapter must be
        // notified so convert runs again.
        tvTab.setTextColor(Color.parseColor(item.select ? "#FF799E" : "#666666"));
        // #00FFFFFF has alpha 00, so an unselected underline is transparent but still occupies its
        // space.
        helper.getView(R.id.v_line).setBackgroundColor(Color.parseColor(item.select ? "#FF799E" : "#00FFFFFF"));
    }
}
