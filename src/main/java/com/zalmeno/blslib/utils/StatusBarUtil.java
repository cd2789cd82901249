/*
 * Reads the platform's status_bar_height dimension by name. getIdentifier returns 0 when that
 * resource is absent, and the height is then 0 pixels.
 */
package com.zalmeno.blslib.utils;

import android.content.Context;

public class StatusBarUtil {

    /**
     * 获取状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
