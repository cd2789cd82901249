/*
 * Delivers one task event to callbacks when it runs on the handler from
 * CommonThreads.getMainHandler, where TaskEventDispatcher.postEvent posts it. For its event, it
 * first calls the matching main-loop method on the shared TaskCallbackHub. It then calls the same
 * method on each non-null listener in the dispatcher's mainListeners, holding that list's lock for
 * the whole pass.
 */
package com.tencent.hlyyb.downloader.e;

import com.tencent.hlyyb.downloader.DownloaderTaskListener;
import com.tencent.hlyyb.downloader.c.TaskCallbackHub;

final class MainLoopNotifier implements Runnable {
    /**
     * Source of the task and the listener list. Both are read when run executes, not when the
     * notifier is built, so listeners added in between are also called.
     */
    private TaskEventDispatcher dispatcher;
    /**
     * Chooses which pair of hub and listener callbacks run invokes.
     */
    private TaskEvent event;

    MainLoopNotifier(TaskEventDispatcher taskEventDispatcher, TaskEvent taskEvent) {
        this.dispatcher = taskEventDispatcher;
        this.event = taskEvent;
    }

    @Override
    public final void run() {
        // Each case calls the hub before the listeners; an exception from either one stops the
        // rest of that pass.
        switch (this.event) {
            case Inform_Pending:
                TaskCallbackHub.getInstance().onTaskPendingMainloop(this.dispatcher.task);
                // The lock keeps addListener, removeListener and clearListeners on other threads
                // waiting until every listener has been called.
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener listener : this.dispatcher.mainListeners) {
                        if (listener != null) {
                            listener.onTaskPendingMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Started:
                TaskCallbackHub.getInstance().onTaskStartedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener listener : this.dispatcher.mainListeners) {
                        if (listener != null) {
                            listener.onTaskStartedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Received:
                TaskCallbackHub.getInstance().onTaskReceivedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener listener : this.dispatcher.mainListeners) {
                        if (listener != null) {
                            listener.onTaskReceivedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Paused:
                TaskCallbackHub.getInstance().onTaskPausedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener listener : this.dispatcher.mainListeners) {
                        if (listener != null) {
                            listener.onTaskPausedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            // Inform_Succeed maps to the Completed callbacks.
            case Inform_Succeed:
                TaskCallbackHub.getInstance().onTaskCompletedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener listener : this.dispatcher.mainListeners) {
                        if (listener != null) {
                            listener.onTaskCompletedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Detected:
                TaskCallbackHub.getInstance().onTaskDetectedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener listener : this.dispatcher.mainListeners) {
                        if (listener != null) {
                            listener.onTaskDetectedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Failed:
                TaskCallbackHub.getInstance().onTaskFailedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener listener : this.dispatcher.mainListeners) {
                        if (listener != null) {
                            listener.onTaskFailedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            // Inform_Deleted, which postEvent never posts to the handler, and any other event do
            // nothing here.
            default:
                return;
        }
    }
}
