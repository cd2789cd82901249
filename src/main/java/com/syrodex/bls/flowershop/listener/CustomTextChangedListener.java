/*
 * Dims the last view passed in to half opacity until every EditText among the views holds text,
 * then restores full opacity. It checks once on construction and again after each edit. It does
 * not attach itself, so it must be added to each EditText to follow typing.
 */
package com.syrodex.bls.flowershop.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 统一输入监听：所有输入框都有内容时，最后一个控件（提交按钮）才高亮显示
 */
public class CustomTextChangedListener implements TextWatcher {

    private final TextView[] views;

    public CustomTextChangedListener(Activity activity, TextView... views) {
        this.views = views;
        updateSubmit();
    }

    private void updateSubmit() {
        boolean allFilled = true;
        for (TextView view : views) {
            if (view instanceof EditText && TextUtils.isEmpty(view.getText())) {
                allFilled = false;
            }
        }
        // Non-EditText views are skipped in the check above. With an empty array the index is -1
        // and this line throws.
        views[views.length - 1].setAlpha(allFilled ? 1f : 0.5f);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmit();
    }
}
