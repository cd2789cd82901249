/*
 * Binds each notice to an item_small_nitice row, with its title in tv_1 and its date in tv_2.
 */
package com.syrodex.bls.flowershop.ui.activity.small_notice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

public class SmallNoticeAdapter extends BaseQuickAdapter<SmallNoticeRes.DatasBean, BaseViewHolder> {
    public SmallNoticeAdapter() {
        // Starts with no data; SmallNoticeActivity later fills it through setNewData.
        super(R.layout.item_small_nitice, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallNoticeRes.DatasBean item) {
        helper.setText(R.id.tv_1,item.getA_Title())
                .setText(R.id.tv_2,item.getA_Date());
    }
}
