package com.tencent.hlyyb.downloader.e;

import com.tencent.hlyyb.downloader.DownloaderTaskListener;
import com.tencent.hlyyb.downloader.c.TaskCallbackHub;

final class MainLoopNotifier implements Runnable {
    private TaskEventDispatcher dispatcher;
    private TaskEvent event;

    MainLoopNotifier(TaskEventDispatcher taskEventDispatcher, TaskEvent taskEvent) {
        this.dispatcher = taskEventDispatcher;
        this.event = taskEvent;
    }

    @Override
    public final void run() {
        switch (this.event) {
            case Inform_Pending:
                TaskCallbackHub.getInstance().onTaskPendingMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener downloaderTaskListener : this.dispatcher.mainListeners) {
                        if (downloaderTaskListener != null) {
                            downloaderTaskListener.onTaskPendingMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Started:
                TaskCallbackHub.getInstance().onTaskStartedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener downloaderTaskListener2 : this.dispatcher.mainListeners) {
                        if (downloaderTaskListener2 != null) {
                            downloaderTaskListener2.onTaskStartedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Received:
                TaskCallbackHub.getInstance().onTaskReceivedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener downloaderTaskListener3 : this.dispatcher.mainListeners) {
                        if (downloaderTaskListener3 != null) {
                            downloaderTaskListener3.onTaskReceivedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Paused:
                TaskCallbackHub.getInstance().onTaskPausedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener downloaderTaskListener4 : this.dispatcher.mainListeners) {
                        if (downloaderTaskListener4 != null) {
                            downloaderTaskListener4.onTaskPausedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Succeed:
                TaskCallbackHub.getInstance().onTaskCompletedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener downloaderTaskListener5 : this.dispatcher.mainListeners) {
                        if (downloaderTaskListener5 != null) {
                            downloaderTaskListener5.onTaskCompletedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Detected:
                TaskCallbackHub.getInstance().onTaskDetectedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener downloaderTaskListener6 : this.dispatcher.mainListeners) {
                        if (downloaderTaskListener6 != null) {
                            downloaderTaskListener6.onTaskDetectedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            case Inform_Failed:
                TaskCallbackHub.getInstance().onTaskFailedMainloop(this.dispatcher.task);
                synchronized (this.dispatcher.mainListeners) {
                    for (DownloaderTaskListener downloaderTaskListener7 : this.dispatcher.mainListeners) {
                        if (downloaderTaskListener7 != null) {
                            downloaderTaskListener7.onTaskFailedMainloop(this.dispatcher.task);
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
