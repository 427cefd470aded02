/*
 * Runs the AdHistory cleanup once, using the limits in a PruneConfig. It makes two pruneToLimit
 * passes over prefixed ad entries with pruneLimit, then two trimToLimit passes over single arrays
 * with trimLimit.
 */
package com.purplebrain.adbuddiz.sdk.storage;

import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;

import app.text.StringDecoder;

/** Runnable that prunes impression-history prefs. */
public final class PruneRunnable implements Runnable {
    final AdHistory.PruneConfig config;

    public PruneRunnable(final AdHistory.PruneConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {
        // Any Throwable is caught and reported through ErrorLogger and AdLog, so a failed cleanup
        // never escapes the thread running it. A failure in an early step skips the later ones.
        try {
            AdHistory.pruneToLimit(config.context, StringDecoder.decode(""), config.pruneLimit);
            AdHistory.pruneToLimit(config.context, StringDecoder.decode(""), config.pruneLimit);
            AdHistory.trimToLimit(config.context, StringDecoder.decode(""), config.trimLimit);
            AdHistory.trimToLimit(config.context, StringDecoder.decode(""), config.trimLimit);
        } catch (Throwable t) {
            ErrorLogger.log(StringDecoder.decode(""), null,
                    t);
            AdLog.errorWithCause(StringDecoder.decode(""), t);
        }
    }
}
