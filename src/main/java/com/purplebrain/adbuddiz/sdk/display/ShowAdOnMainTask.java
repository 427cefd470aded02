/*
 * Runnable that repeats AdManager.showAd with the manager, context and placement captured when it
 * was built, so the call can be posted and run later on another thread.
 */
package com.purplebrain.adbuddiz.sdk.display;

import android.content.Context;

/** Runs showAd again on the main thread. */
final class ShowAdOnMainTask implements Runnable {
    private final AdManager manager;
    private final Context context;
    private final String placement;

    ShowAdOnMainTask(AdManager manager, Context context, String placement) {
        this.manager = manager;
        this.context = context;
        this.placement = placement;
    }

    @Override
    public final void run() {
        manager.showAd(context, placement);
    }
}
