/*
 * Binds each PublicNoticeActivity.Tab to an item_public_notice row and sets its title text. The
 * row whose Tab index is 6 gets an extra bottom margin. Every other row gets a zero bottom margin,
 * so recycled rows do not carry that margin over.
 */
package com.syrodex.bls.flowershop.ui.activity.public_notice;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class PublicNoticeAdapter extends BaseQuickAdapter<PublicNoticeActivity.Tab, BaseViewHolder> {

    private final Resources resources;

    public PublicNoticeAdapter(@Nullable List<PublicNoticeActivity.Tab> data) {
        super(R.layout.item_public_notice, data);
        // Resources come from whichever activity is on top when the adapter is built, so it must
        // be constructed while an activity is showing, as PublicNoticeActivity.initView does.
        resources = ActivityUtils.getTopActivity().getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicNoticeActivity.Tab item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.title);
        // Keyed on the Tab's index field, not the adapter position; with the list built in order,
        // both are 6 for the seventh row.
        if (item.index == 6) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl_root.getLayoutParams();
            layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.dp_20_720p);
        } else {
            ((RecyclerView.LayoutParams) rl_root.getLayoutParams()).bottomMargin = 0;
        }
    }
}
