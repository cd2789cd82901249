/* Stand-in for com.zhy.view.flowlayout.TagFlowLayout (hongyang FlowLayout 1.1.x, not served by Maven Central): a
 * FlowLayout of the TagAdapter's views in which a tap selects a tag (up to the max select count; with 1 the tap
 * moves the selection, a tap on the selected tag clears it) and is reported to the OnTagClickListener. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes reach only FlowLayout, so an XML max_select is ignored here and the limit stays
     * -1 until setMaxSelectCount is called; the library reads max_select from the attributes.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setLayout(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        Set<Integer> preCheckedList = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Tag views are added unwrapped, so getChildAt(pre) in doSelect is the tag view
            // itself; the library wraps each tag in a checkable TagView container.
            addView(tagView);
            if (preCheckedList.contains(i)) {
                mTagAdapter.onSelected(i, tagView);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
        mSelectedView.clear();
        mSelectedView.addAll(preCheckedList);
    }

    private void doSelect(View child, int position) {
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            mTagAdapter.unSelected(position, child);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int pre = mSelectedView.iterator().next();
            mSelectedView.clear();
            mTagAdapter.unSelected(pre, getChildAt(pre));
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, child);
        } else if (mSelectedMax <= 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, child);
        }
    }
}
