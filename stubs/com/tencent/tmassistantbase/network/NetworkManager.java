/* Stand-in for com.tencent.tmassistantbase.network.NetworkManager of Tencent's self-update SDK (not available):
 * holds the context and runs the update server requests off the caller's thread. */
package com.tencent.tmassistantbase.network;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkManager {
    private static NetworkManager instance;
    private Context context;
    private ExecutorService executor;

    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public synchronized void startNewTask(Runnable request) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "tmselfupdate_network");
                thread.setDaemon(true);
                return thread;
            });
        }
        executor.execute(request);
    }

    public synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
