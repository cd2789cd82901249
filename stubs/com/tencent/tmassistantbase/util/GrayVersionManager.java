/* Stand-in for com.tencent.tmassistantbase.util.GrayVersionManager of Tencent's SDK (not available): the gray
 * (trial) build installed for a package. This app ships no gray builds, so there is none (0). */
package com.tencent.tmassistantbase.util;

import android.content.Context;

public class GrayVersionManager {
    private static GrayVersionManager instance;

    public static synchronized GrayVersionManager getInstance() {
        if (instance == null) {
            instance = new GrayVersionManager();
        }
        return instance;
    }

    public void init(Context context) {
        // no gray builds to look up
    }

    public int getGrayVersionCode(String packageName) {
        return 0;
    }
}
