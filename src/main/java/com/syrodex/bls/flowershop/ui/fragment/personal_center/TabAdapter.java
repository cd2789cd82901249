/*
 * Grid adapter for the personal-center tabs: convert shows each TabBean's label with its icon
 * above it, sized to the width and height read once from dimension resources when the adapter is
 * built.
 */
package com.syrodex.bls.flowershop.ui.fragment.personal_center;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<PersonalCenterFragment.TabBean, BaseViewHolder> {

    private final int iconWidth;
    private final int iconHeight;

    TabAdapter(@Nullable List<PersonalCenterFragment.TabBean> data) {
        super(R.layout.item_personal_center_tab, data);
        // The dimensions come from whichever activity is on top at construction, so the adapter
        // must be created while an activity is showing.
        Resources resources = ActivityUtils.getTopActivity().getResources();
        iconWidth = (int) resources.getDimension(R.dimen.dp_80_720p);
        iconHeight = (int) resources.getDimension(R.dimen.dp_50_720p);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterFragment.TabBean item) {
        TextView textView = helper.getView(R.id.tv_tab);
        Drawable drawable = item.icon;
        // setBounds changes the drawable held in the shared TabBean, but every bind applies the
        // same size, so rebinding a recycled row gives the same result.
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.dp_20_720p));
        textView.setText(item.title);
    }
}
