/* Stand-in for com.tencent.tmassistantbase.util.GlobalUtil of Tencent's SDK (not available): the SDK's
 * application context. */
package com.tencent.tmassistantbase.util;

import android.content.Context;

public class GlobalUtil {
    private static GlobalUtil instance;
    private Context context;

    public static synchronized GlobalUtil getInstance() {
        if (instance == null) {
            instance = new GlobalUtil();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
