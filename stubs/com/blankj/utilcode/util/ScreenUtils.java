/* Stand-in for com.blankj.utilcode.util.ScreenUtils (utilcode 1.x, whose served lines are built on AndroidX):
 * the screen width in pixels. */
package com.blankj.utilcode.util;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
