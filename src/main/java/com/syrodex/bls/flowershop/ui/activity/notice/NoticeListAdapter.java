/*
 * Binds each notice heading string into an item_notice row, adding a top margin above the seventh
 * row to set it apart from the six above it.
 */
package com.syrodex.bls.flowershop.ui.activity.notice;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    NoticeListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_notice, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
        RelativeLayout relativeLayout=helper.getView(R.id.rl_root);
        //第7项上方留出间距
        if (helper.getLayoutPosition()==6){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.x20),0,0);
        }
    }
}
