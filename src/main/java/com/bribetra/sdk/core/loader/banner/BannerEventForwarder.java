/*
 * Relays banner load, show, click and error events to a public listener field, posting each call
 * onto the Android main looper. postIfListening checks the listener once before posting and again
 * when the runnable runs, so a listener cleared in between receives nothing. A separate load
 * callback receives every load outcome, also on the main thread, whether or not a listener is set.
 */
package com.bribetra.sdk.core.loader.banner;

import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.BribeTraBannerEventListener;
import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.core.ConfigProvider;
import com.bribetra.sdk.core.loader.AdEventListener;
import com.bribetra.sdk.error.SdkException;

import app.text.textutil;

public final class BannerEventForwarder implements AdEventListener {

    private ConfigProvider request = null;
    BannerView bannerView = null;
    public BribeTraBannerEventListener listener = null;
    BannerAdLoadCallback loadCallback;

    public interface BannerAdLoadCallback {
        void onLoadFinished(boolean z);
    }

    /**
     * A new Handler is made on each call, and the runnable always runs later in the main queue,
     * even when the caller is already on the main thread.
     */
    private static void postToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public BannerEventForwarder(BannerView bannerView, ConfigProvider ar, BannerAdLoadCallback loadCallback) {
        this.bannerView = bannerView;
        this.request = ar;
        this.loadCallback = loadCallback;
    }

    public final void notifyLoadError(final SdkException sdkException) {
        StringBuilder sb = new StringBuilder(textutil.newcode(""));
        sb.append(sdkException.message);
        postIfListening(new Runnable() {
            @Override
            public final void run() {
                // Only the exception's message reaches the listener.
                BannerEventForwarder.this.listener.onLoadError(BannerEventForwarder.this.bannerView, sdkException.message);
            }
        });
    }

    /**
     * The runnable is dropped outright when no listener is set at call time.
     */
    public final void postIfListening(final Runnable runnable) {
        if (this.listener != null) {
            postToMainThread(new Runnable() {
                @Override
                public final void run() {
                    if (BannerEventForwarder.this.listener != null) {
                        runnable.run();
                    }
                }
            });
        }
    }

    @Override
    public final void onLoaded(final boolean z) {
        if (this.loadCallback != null) {
            postToMainThread(new Runnable() {
                @Override
                public final void run() {
                    BannerEventForwarder.this.loadCallback.onLoadFinished(z);
                }
            });
        }
        // The listener's onAdLoaded is sent only when z is false, while the load callback above
        // receives z in both cases.
        if (!z) {
            postIfListening(new Runnable() {
                @Override
                public final void run() {
                    BannerEventForwarder.this.listener.onAdLoaded(BannerEventForwarder.this.bannerView);
                }
            });
        }
    }

    @Override
    public final boolean isLoaded() {
        // Returns true whenever a listener is attached, without looking at any ad state.
        return this.listener != null;
    }

    public final void onShown(boolean z) {
        // When z is false the shown event goes out. When z is true, it goes out only if the config
        // from getConfig(true, true) is enabled.
        if (!z || this.request.getConfig(true, true).enabled) {
            postIfListening(new Runnable() {
                @Override
                public final void run() {
                    BannerEventForwarder.this.listener.onAdShown(BannerEventForwarder.this.bannerView);
                }
            });
        }
    }
}
