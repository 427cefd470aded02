package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.display.AdManager;

/** Tells the delegate that an interstitial could not be shown. */
public final class TaskRunner$5 implements Runnable {
    private final AdBuddizError error;

    public TaskRunner$5(AdBuddizError error) {
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            AdBuddizDelegate delegate = AdManager.getInstance().delegate;
            if (delegate != null) {
                delegate.didFailToShowAd(error);
            }
        } catch (Throwable t) {
            AdLog.errorWithCause("delegate", t);
        }
    }
}
