/*
 * Handler subclass that holds its target only through a WeakReference, so pending messages do not
 * keep the target reachable. handleMessage dispatches on msg.what: values 0 through 9 go to the
 * matching numbered hook, and any other value goes to handlerEvent. Every hook is empty, so
 * subclasses override only the ones they need.
 */
package com.zalmeno.blslib.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandleUtils<T> extends Handler {

    private WeakReference<T> weakReference;

    public HandleUtils(T t) {
        weakReference = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This is null once the referent has been collected, and it is passed to the hooks
        // unchecked, so overrides must allow for a null target.
        T t = weakReference.get();
        switch (msg.what) {
            case 0:
                handler0Event(t, msg);
                break;
            case 1:
                handler1Event(t, msg);
                break;
            case 2:
                handler2Event(t, msg);
                break;
            case 3:
                handler3Event(t, msg);
                break;
            case 4:
                handler4Event(t, msg);
                break;
            case 5:
                handler5Event(t, msg);
                break;
            case 6:
                handler6Event(t, msg);
                break;
            case 7:
                handler7Event(t, msg);
                break;
            case 8:
                handler8Event(t, msg);
                break;
            case 9:
                handler9Event(t, msg);
                break;
            // Negative values and values above 9, such as what = 10, fall through to this
            // catch-all hook.
            default:
                handlerEvent(t, msg);
                break;
        }
    }

    public void handler0Event(T t, Message msg) {
    }

    public void handler1Event(T t, Message msg) {
    }

    public void handler2Event(T t, Message msg) {
    }

    public void handler3Event(T t, Message msg) {
    }

    public void handler4Event(T t, Message msg) {
    }

    public void handler5Event(T t, Message msg) {
    }

    public void handler6Event(T t, Message msg) {
    }

    public void handler7Event(T t, Message msg) {
    }

    public void handler8Event(T t, Message msg) {
    }

    public void handler9Event(T t, Message msg) {
    }

    /**
     * Receives every what outside 0 to 9, along with the possibly null target.
     */
    public void handlerEvent(T t, Message msg) {
    }

}
