/*
 * Tracks one download task's status and sends each status change out to listeners along two paths.
 * One path posts a MainLoopNotifier to the main handler; the other feeds a blocking queue drained
 * by whichever thread calls runEventLoop. updateStatus turns a status into an event, postEvent
 * sends it both ways, and runEventLoop handles events until a pause, failure, success or delete
 * event ends it. Each listener is registered in both lists, so the same object can receive both
 * the main-loop and sub-loop callback for one event.
 */
package com.tencent.hlyyb.downloader.e;

import android.os.SystemClock;

import com.tencent.hlyyb.common.CommonThreads;
import com.tencent.hlyyb.downloader.DownloaderTaskListener;
import com.tencent.hlyyb.downloader.DownloaderTaskStatus;
import com.tencent.hlyyb.downloader.c.TaskCallbackHub;

import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;

public final class TaskEventDispatcher {
    /**
     * Receives runEventLoop's sub-loop callbacks; mainListeners, package-visible for
     * MainLoopNotifier, receives the main-loop ones.
     */
    private Vector<DownloaderTaskListener> listeners;
    Vector<DownloaderTaskListener> mainListeners;
    DownloadTask task;
    /**
     * Volatile so getStatus sees updates from other threads without taking the monitor.
     */
    private volatile DownloaderTaskStatus status = DownloaderTaskStatus.PENDING;
    /**
     * Milliseconds spent in listeners' onTaskCompletedSubloop; stays 0 until that runs.
     */
    private int elapsedMillis = 0;
    private volatile boolean running = false;
    /**
     * Created with no capacity limit, so put does not wait for space; runEventLoop takes events
     * from it.
     */
    private LinkedBlockingQueue<TaskEvent> eventQueue;

    public TaskEventDispatcher(DownloadTask downloadTask) {
        this.listeners = new Vector<>();
        this.mainListeners = new Vector<>();
        this.eventQueue = new LinkedBlockingQueue<>();
        this.task = downloadTask;
    }

    public final DownloaderTaskStatus getStatus() {
        return this.status;
    }

    /**
     * Adds the listener to both lists, skipping null and duplicates; each list is locked
     * separately.
     */
    public final void addListener(DownloaderTaskListener downloaderTaskListener) {
        if (downloaderTaskListener != null) {
            try {
                synchronized (this.listeners) {
                    if (!this.listeners.contains(downloaderTaskListener)) {
                        this.listeners.add(downloaderTaskListener);
                    }
                }
                synchronized (this.mainListeners) {
                    if (!this.mainListeners.contains(downloaderTaskListener)) {
                        this.mainListeners.add(downloaderTaskListener);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Once the status is COMPLETE, FAILED, PAUSED or DELETED, only PENDING is accepted, and any
     * other change is dropped with no event. Example: after PAUSED, a DOWNLOADING update is
     * ignored, while PENDING resets the status and posts Inform_Pending.
     */
    private synchronized void updateStatus(DownloaderTaskStatus downloaderTaskStatus, boolean z) {
        if ((this.status != DownloaderTaskStatus.COMPLETE && this.status != DownloaderTaskStatus.FAILED && this.status != DownloaderTaskStatus.PAUSED && this.status != DownloaderTaskStatus.DELETED) || downloaderTaskStatus == DownloaderTaskStatus.PENDING) {
            // The status is changed before the event is posted, so callbacks read the new value.
            this.status = downloaderTaskStatus;
            TaskEvent taskEvent = null;
            switch (downloaderTaskStatus) {
                case PENDING:
                    taskEvent = TaskEvent.Inform_Pending;
                    break;
                case STARTED:
                    taskEvent = TaskEvent.Inform_Started;
                    break;
                case PAUSED:
                    taskEvent = TaskEvent.Inform_Paused;
                    break;
                case DOWNLOADING:
                    // DOWNLOADING is reported as Inform_Received.
                    taskEvent = TaskEvent.Inform_Received;
                    break;
                case COMPLETE:
                    taskEvent = TaskEvent.Inform_Succeed;
                    break;
                case FAILED:
                    taskEvent = TaskEvent.Inform_Failed;
                    break;
                case DELETED:
                    taskEvent = TaskEvent.Inform_Deleted;
                    break;
            }
            // A status with no case here leaves taskEvent null, which postEvent ignores.
            postEvent(taskEvent);
        }
    }

    public final synchronized void setStatus(DownloaderTaskStatus downloaderTaskStatus) {
        updateStatus(downloaderTaskStatus, true);
    }

    /**
     * Empties both lists; a MainLoopNotifier that has not run yet will then call only the hub.
     */
    public final void clearListeners() {
        synchronized (this.listeners) {
            this.listeners.clear();
        }
        synchronized (this.mainListeners) {
            this.mainListeners.clear();
        }
    }

    public final void removeListener(DownloaderTaskListener downloaderTaskListener) {
        if (downloaderTaskListener != null) {
            try {
                synchronized (this.listeners) {
                    if (this.listeners.contains(downloaderTaskListener)) {
                        this.listeners.remove(downloaderTaskListener);
                    }
                }
                synchronized (this.mainListeners) {
                    if (this.mainListeners.contains(downloaderTaskListener)) {
                        this.mainListeners.remove(downloaderTaskListener);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Every non-null event goes on the queue for runEventLoop, and all except Inform_Deleted are
     * also posted to the main handler. The post happens first, but the two paths run on their own
     * threads, so their callbacks can run in either order.
     */
    public final void postEvent(TaskEvent taskEvent) {
        if (taskEvent != null) {
            if (taskEvent != null && taskEvent != TaskEvent.Inform_Deleted) {
                CommonThreads.getMainHandler().post(new MainLoopNotifier(this, taskEvent));
            }
            if (taskEvent != null) {
                try {
                    this.eventQueue.put(taskEvent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops queued events that runEventLoop has not taken yet; main-handler posts already made
     * still run.
     */
    public final synchronized void clearEvents() {
        this.eventQueue.clear();
    }

    /**
     * Blocks the calling thread and handles queued events one at a time until a final event
     * arrives. Inform_Pending is ignored, Inform_Deleted ends the loop with no callback, and an
     * interrupt while waiting is logged before the wait resumes.
     */
    public final void runEventLoop() {
        this.running = true;
        boolean looping = true;
        while (looping) {
            try {
                TaskEvent event = this.eventQueue.take();
                switch (event) {
                    case Inform_Pending:
                        break;
                    case Inform_Deleted:
                        looping = false;
                        break;
                    case Inform_Started:
                        // Calls the hub first, then each non-null listener while holding the list
                        // lock.
                        TaskCallbackHub.getInstance().onTaskStartedSubloop(this.task);
                        synchronized (this.listeners) {
                            for (DownloaderTaskListener listener : this.listeners) {
                                if (listener != null) {
                                    listener.onTaskStartedSubloop(this.task);
                                }
                            }
                        }
                        break;
                    case Inform_Detected:
                        TaskCallbackHub.getInstance().onTaskDetectedSubloop(this.task);
                        synchronized (this.listeners) {
                            for (DownloaderTaskListener listener : this.listeners) {
                                if (listener != null) {
                                    listener.onTaskDetectedSubloop(this.task);
                                }
                            }
                        }
                        break;
                    case Inform_Received:
                        TaskCallbackHub.getInstance().onTaskReceivedSubloop(this.task);
                        synchronized (this.listeners) {
                            for (DownloaderTaskListener listener : this.listeners) {
                                if (listener != null) {
                                    listener.onTaskReceivedSubloop(this.task);
                                }
                            }
                        }
                        break;
                    case Inform_Paused:
                        // final events end the loop even when a callback throws
                        try {
                            TaskCallbackHub.getInstance().onTaskPausedSubloop(this.task);
                            synchronized (this.listeners) {
                                for (DownloaderTaskListener listener : this.listeners) {
                                    if (listener != null) {
                                        listener.onTaskPausedSubloop(this.task);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                        }
                        looping = false;
                        break;
                    case Inform_Failed:
                        try {
                            TaskCallbackHub.getInstance().onTaskFailedSubloop(this.task);
                            synchronized (this.listeners) {
                                for (DownloaderTaskListener listener : this.listeners) {
                                    if (listener != null) {
                                        listener.onTaskFailedSubloop(this.task);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                        }
                        looping = false;
                        break;
                    // The order differs here: listeners run first and are timed into
                    // elapsedMillis, then task.onCompletedSubloopHandled runs, then the hub.
                    case Inform_Succeed:
                        try {
                            long startTime = SystemClock.elapsedRealtime();
                            synchronized (this.listeners) {
                                for (DownloaderTaskListener listener : this.listeners) {
                                    if (listener != null) {
                                        listener.onTaskCompletedSubloop(this.task);
                                    }
                                }
                            }
                            this.elapsedMillis = (int) (SystemClock.elapsedRealtime() - startTime);
                            this.task.onCompletedSubloopHandled();
                            SystemClock.elapsedRealtime();
                            TaskCallbackHub.getInstance().onTaskCompletedSubloop(this.task);
                        } catch (Throwable th) {
                        }
                        looping = false;
                        break;
                    default:
                        break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a final event; isRunning reports this flag.
        this.running = false;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final int getElapsedMillis() {
        return this.elapsedMillis;
    }

}
