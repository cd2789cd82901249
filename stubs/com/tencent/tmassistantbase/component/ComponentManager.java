/* Stand-in for com.tencent.tmassistantbase.component.ComponentManager of Tencent's self-update SDK
 * (not available): starts the SDK's background component, here its worker thread. */
package com.tencent.tmassistantbase.component;

import com.tencent.tmassistantbase.util.WorkerThread;

public class ComponentManager {
    private static ComponentManager instance;

    public static synchronized ComponentManager getInstance() {
        if (instance == null) {
            instance = new ComponentManager();
        }
        return instance;
    }

    public void start() {
        WorkerThread.getInstance();
    }
}
