/*
 * Renders each top-level goods category as a title row whose look depends on its selected flag.
 * convert sets the name and passes the flag to settingView, which styles the title and an
 * underline view. Because rows are recycled, both branches set every property, so a reused row
 * never keeps the other state's style.
 */
package com.syrodex.bls.flowershop.ui.fragment.good_type;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrodex.bls.flowershop.R;

import java.util.List;

public class FatherListAdapter extends BaseQuickAdapter<GoodsTypeRes.FatherRes.DatasBean, BaseViewHolder> {
    private Context context;

    FatherListAdapter(Context context, @Nullable List<GoodsTypeRes.FatherRes.DatasBean> datas) {
        super(R.layout.item_good_type_father_list, datas);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsTypeRes.FatherRes.DatasBean item) {
        helper.setText(R.id.tv_title,item.getPT_Name());
        settingView(item.isIs_Select(),(TextView)helper.getView(R.id.tv_title),helper.getView(R.id.v_line));
    }
    /**
     * Unselected gives a transparent background and line with smaller grey text; selected gives a
     * white background, larger dark text and a coloured line. Sizes come from dimension resources
     * already in pixels, hence COMPLEX_UNIT_PX.
     */
    private void settingView(boolean isSelect, TextView textView,View vLine){
        if (!isSelect){
            textView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_25_720p));
            vLine.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }else {
            textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.dp_29_720p));
            vLine.setBackgroundColor(Color.parseColor("#FF799E"));
        }
    }
}
