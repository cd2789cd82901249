/*
 * Supplies the variant tags for the product screen's TagFlowLayout and keeps the last selected tag
 * from being cleared. getView inflates item_tag_1 as a TextView showing the tag text, onSelected
 * records the position, and unSelected ignores requests for that same position.
 */
package com.syrodex.bls.flowershop.ui.activity.product_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syrodex.bls.flowershop.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TabListAdapter extends TagAdapter<String> {
    private Context context;

    private TagFlowLayout tagFlowLayout;

    public TabListAdapter(Context context, TagFlowLayout tagFlowLayout, List<String> tabList) {
        super(tabList);
        this.context = context;
        this.tagFlowLayout = tagFlowLayout;

    }

    @Override
    public View getView(FlowLayout parent, int position, String t) {
        // Inflated against the stored layout without attaching, so the item layout's params apply
        // while TagFlowLayout adds the view itself.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_1, tagFlowLayout, false);
        view.setText(t);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        selectIndex = position;


    }

    /**
     * The position last passed to onSelected; it starts at 0.
     */
    private int selectIndex;

    // Keeps the currently selected tag from being visually deselected
    @Override
    public void unSelected(int position, View view) {
        if (position == selectIndex) {
            return;
        }
        super.unSelected(position, view);
    }
}
