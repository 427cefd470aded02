/*
 * A Runnable that forwards one rewarded-video error to the delegate currently held by
 * RewardedVideoManager.
 */
package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;
import com.purplebrain.adbuddiz.sdk.display.RewardedVideoManager;

/** Tells the rewarded video delegate about an error. */
public final class ErrorDispatchTask implements Runnable {
    private final AdBuddizRewardedVideoError error;

    public ErrorDispatchTask(AdBuddizRewardedVideoError error) {
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            // The delegate is read when the task runs, not when it is built, so whichever delegate
            // is set then is told; with none set nothing happens.
            AdBuddizRewardedVideoDelegate delegate = RewardedVideoManager.getInstance().delegate;
            if (delegate != null) {
                delegate.didFail(error);
            }
        } catch (Throwable t) {
            AdLog.errorWithCause("delegate", t);
        }
    }
}
