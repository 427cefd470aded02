/*
 * Runs the subclass's run method on a new thread; start checks the thread field under the lock, so
 * later calls start nothing.
 */
package com.bribetra.sdk.task;

/**
 * A background task that can be cancelled.
 */
public abstract class AsyncTaskBase implements Runnable {

    public volatile boolean cancelled = false;
    private Thread thread = null;

    public synchronized void start() {
        if (this.thread == null) {
            this.thread = new Thread(this);
            this.thread.start();
        }
    }

    public synchronized boolean isFinished() {
        // False before start, so a task that was never started never counts as finished.
        return this.thread != null && !this.thread.isAlive();
    }
}
