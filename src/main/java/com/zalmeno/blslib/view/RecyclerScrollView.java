/*
 * ScrollView that claims vertical drags from its children. It records the raw Y at touch down and
 * intercepts once a move exceeds the system touch slop, so smaller movements such as taps still
 * reach the children.
 */
package com.zalmeno.blslib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    private int slop; // 最小移动距离
    private int touch;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so the reference point does not shift as the content
                // scrolls.
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance counts; with slop 24, a press at 500 that moves to 530
                // gives 30, which is over 24, so the gesture is intercepted.
                int distance = Math.abs((int) ev.getRawY() - touch); // 滚动距离
                if (distance > slop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Scaled to the screen density, and read once by every constructor.
        slop = configuration.getScaledTouchSlop();
    }
}
