/*
 * Relays rewarded-ad fetch results and errors to a single app-set listener, posting each callback
 * to the main thread. The instance is a lazily created singleton, and every callback goes through
 * runOnMainThread, which drops events while no listener is set.
 */
package com.bribetra.sdk.rewarded.adapter;

import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.BribeTraRewardedEventListener;
import com.bribetra.sdk.core.loader.AdEventListener;
import com.bribetra.sdk.error.SdkException;

import app.text.bbbee;

public class RewardedEventDispatcher implements AdEventListener {
    public BribeTraRewardedEventListener rewardedListener;
    boolean fetching;
    boolean shown;
    private static RewardedEventDispatcher instance;

    /**
     * Double-checked creation: the lock is taken only while instance is still null.
     */
    public static RewardedEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (RewardedEventDispatcher.class) {
                if (instance == null) {
                    instance = new RewardedEventDispatcher();
                }
            }
        }
        return instance;
    }

    public final void notifyError(final SdkException sdkException) {
        new StringBuilder(bbbee.spu("")).append(sdkException.message);
        runOnMainThread(new Runnable() {
            public final void run() {
                // Only the exception's message is passed to the listener.
                RewardedEventDispatcher.this.rewardedListener.onError(sdkException.message);
            }
        });
    }

    // Posts to the main thread; skipped when no listener is set, before and after posting.
    final void runOnMainThread(final Runnable runnable) {
        if (this.rewardedListener != null) {
            Runnable runnable2 = new Runnable() {
                public final void run() {
                    if (RewardedEventDispatcher.this.rewardedListener != null) {
                        runnable.run();
                    }
                }
            };
            new Handler(Looper.getMainLooper()).post(runnable2);
        }
    }

    @Override
    public final void onFetchResult(boolean success) {
        // A failed fetch sends nothing to the listener here; only a success produces onAdFetched.
        if (!success) {
            return;
        }
        runOnMainThread(new Runnable() {
            public final void run() {
                RewardedEventDispatcher.this.rewardedListener.onAdFetched();
            }
        });
    }

    @Override
    public final boolean hasListener() {
        // True while a listener is set, the same condition runOnMainThread checks.
        return this.rewardedListener != null;
    }
}
