/*
 * A title bar view that inflates its own layout into itself and offers chainable setters for the
 * text, the text colour, a bottom divider and two optional icon buttons. The back and search icons
 * get their click listeners at construction, and those listeners forward to callbacks that are
 * stored later. Until a callback is set, a click on its icon is ignored. Registering a callback
 * also makes its icon visible.
 */
package com.syrodex.bls.flowershop.ui.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrodex.bls.flowershop.R;

public class CustomTitle extends RelativeLayout {
    private TextView tvTitle;
    private View viewDownLine;
    private ImageView btnArrowBack, btnSearch;
    private Context context;
    private ArrowBackInterface arrowBackInterface;
    private SearchInterface searchInterface;

    public interface ArrowBackInterface {
        void onArrowBackClick();
    }

    public interface SearchInterface {
        void onSearchClick();
    }

    /**
     * This is the two-argument constructor used when the view is inflated from XML; no constructor
     * exists for code-only creation.
     */
    public CustomTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Because attachToRoot is true, the inflated children are added to this layout, which is
        // why findViewById on this works immediately afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_custom_title, this, true);

        tvTitle = (TextView) findViewById(R.id.custom_title_center_text);
        btnArrowBack = (ImageView) findViewById(R.id.custom_title_btn_arrow);
        btnSearch = (ImageView) findViewById(R.id.custom_title_btn_search);
        viewDownLine = findViewById(R.id.view_down_line);

        btnArrowBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowBackInterface != null) {
                    arrowBackInterface.onArrowBackClick();
                }
            }
        });
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchInterface != null) {
                    searchInterface.onSearchClick();
                }
            }
        });
    }

    public CustomTitle setTitleText(String text) {
        tvTitle.setText(text);
        return this;
    }

    public CustomTitle setTitleTxtColor(@ColorRes int color) {
        // The argument is a colour resource id that ContextCompat resolves, so passing a raw ARGB
        // value would be looked up as an id.
        tvTitle.setTextColor(ContextCompat.getColor(context, color));
        return this;
    }

    public CustomTitle setDownLineVisible(boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden divider takes no space.
        viewDownLine.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public CustomTitle setClickOnArrowBack(ArrowBackInterface arrowBackInterface) {
        // Passing null still shows the icon, but clicks on it then do nothing.
        btnArrowBack.setVisibility(VISIBLE);
        this.arrowBackInterface = arrowBackInterface;
        return this;
    }

    public CustomTitle setClickOnSearch(SearchInterface searchInterface) {
        btnSearch.setVisibility(VISIBLE);
        this.searchInterface = searchInterface;
        return this;
    }

}
