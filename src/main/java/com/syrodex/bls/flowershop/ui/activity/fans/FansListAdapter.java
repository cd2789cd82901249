/*
 * Binds each fan entry, a plain String, into item_fans_list.
 */
package com.syrodex.bls.flowershop.ui.activity.fans;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FansListAdapter(@Nullable List<String> data) {
        super(R.layout.item_fans_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView ivHeader = helper.getView(R.id.iv_header);
        // The name and the message both show item, so each row displays the same string twice.
        helper.setText(R.id.tv_name, item);
        helper.setText(R.id.tv_message, item);
    }
}
