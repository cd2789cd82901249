/*
 * Thin wrappers over the default EventBus instance. A subscriber receives posts only between
 * register and unregister.
 */
package com.zalmeno.blslib.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发送粘性事件
     */
    public static void sendStickyEvent(Event event) {
        // EventBus keeps one sticky event per class, and every Event shares one class, so each
        // sticky post replaces the previous one whatever its code.
        EventBus.getDefault().postSticky(event);
    }
}
