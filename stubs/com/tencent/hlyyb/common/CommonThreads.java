/* Stand-in for com.tencent.hlyyb.common.CommonThreads of Tencent's Halley downloader (not available): the
 * downloader's shared threads, here only the main thread's handler. */
package com.tencent.hlyyb.common;

import android.os.Handler;
import android.os.Looper;

public class CommonThreads {

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
