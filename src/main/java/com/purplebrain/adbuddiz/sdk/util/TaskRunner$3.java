package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.display.AdManager;

/** Tells the delegate that an interstitial was shown. */
public final class TaskRunner$3 implements Runnable {

    @Override
    public final void run() {
        try {
            AdBuddizDelegate delegate = AdManager.getInstance().delegate;
            if (delegate != null) {
                delegate.didShowAd();
            }
        } catch (Throwable t) {
            AdLog.errorWithCause("delegate", t);
        }
    }
}
