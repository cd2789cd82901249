/* Stand-in for com.tencent.tmassistantbase.util.WorkerThread of Tencent's SDK (not available): the SDK's
 * started background thread. */
package com.tencent.tmassistantbase.util;

import android.os.HandlerThread;

public class WorkerThread extends HandlerThread {
    private static WorkerThread instance;

    private WorkerThread() {
        super("tmselfupdate_worker");
    }

    public static synchronized WorkerThread getInstance() {
        if (instance == null) {
            instance = new WorkerThread();
            instance.start();
        }
        return instance;
    }
}
