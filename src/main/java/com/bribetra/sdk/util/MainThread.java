/*
 * Hands work to the Android main thread: runOnMainThread posts a task without waiting, and
 * callOnMainThread posts a boolean task and blocks until it has run. Throwables from either task
 * are logged and reported through ErrorLogger instead of reaching the main looper.
 */
package com.bribetra.sdk.util;

import android.os.Handler;
import android.os.Looper;

import text.StringDecoder;

import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThread {

    public static void runOnMainThread(final Runnable runnable) {
        // Always posts, even when called from the main thread, so the task runs later and never
        // inline.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Throwable t) {
                    Logger.log(StringDecoder.decode(""), t);
                    ErrorLogger.logException(StringDecoder.decode(""), t);
                }
            }
        });
    }

    public static boolean callOnMainThread(final Callable<Boolean> callable) {
        // The semaphore starts with no permits, so acquire waits until the finally block releases
        // it, whether the task succeeds or throws. Callers must be off the main thread, since the
        // task waits in that thread's queue. The result is false when the callable throws, returns
        // null (unboxing fails inside set), or the wait is interrupted.
        final Semaphore s = new Semaphore(0);
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    atomicBoolean.set(callable.call());
                } catch (Throwable t) {
                    Logger.log(StringDecoder.decode(""), t);
                    ErrorLogger.logException(StringDecoder.decode(""), t);
                } finally {
                    s.release();
                }
            }
        });

        try {
            s.acquire();
            return atomicBoolean.get();
        } catch (InterruptedException ignored) {
        }

        return false;
    }

}
