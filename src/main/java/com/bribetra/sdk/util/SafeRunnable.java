/*
 * Wraps a Runnable so that any Throwable it throws is logged and reported through ErrorLogger
 * instead of reaching the thread that runs it.
 */
package com.bribetra.sdk.util;

import text.StringDecoder;

public final class SafeRunnable implements Runnable {

    final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            Logger.log(StringDecoder.decode(""), t);
            ErrorLogger.logException(StringDecoder.decode(""), t);
        }
    }

}
