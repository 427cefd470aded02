/*
 * Runnable that opens a JsCallQueue, letting its queued script calls reach the bridge.
 */
package com.bribetra.sdk.bridge;

import com.bribetra.sdk.util.ErrorLogger;

import text.StringDecoder;

/**
 * Marks the queue as ready and runs all pending calls
 */
final class JsCallQueue$1 implements Runnable {

    final JsCallQueue queue;

    JsCallQueue$1(JsCallQueue queue) {
        this.queue = queue;
    }

    public final void run() {
        try {
            this.queue.ready.set(true);

            // The lock is held for the whole drain, so a concurrent enqueueCall either waits or
            // sees pending entries and appends to them, which keeps calls in order.
            synchronized (this.queue.pending) {
                while (this.queue.pending.size() > 0) this.queue.pending.poll().run();
            }
        } catch (Throwable e) {
            ErrorLogger.logException(StringDecoder.decode(""), e);
        }
    }
  
}
