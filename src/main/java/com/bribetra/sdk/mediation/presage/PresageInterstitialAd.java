/*
 * Adapts the Presage SDK's singleton interstitial to the mediation InterstitialAdapter interface.
 * loadAd and show both pass one IADHandler, whose callbacks feed two listeners: the
 * AdapterListener gets load results, and the InterstitialListener gets display, close and
 * post-show error events. A static lastShownAt timestamp enforces a minimum gap of loadTimeoutMs
 * between shows across all instances. A fill that arrives too soon is reported as no fill, and a
 * delayed runnable reports loaded later if the ad is ready by then. isReady requires a prior
 * loadAd, an elapsed gap and a loaded Presage interstitial.
 */
package com.bribetra.sdk.mediation.presage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdUnitConfig;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.cache2.ManifestChecker;

import text.StringDecoder;

import io.presage.Presage;
import io.presage.utils.IADHandler;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PresageInterstitialAd implements InterstitialAdapter {

    /**
     * A 51-second gap, shared with lastShownAt by every instance because both are static.
     */
    private static long loadTimeoutMs = 51 * 1000;
    /**
     * 0 means no show yet in this process, so the first getRemainingDelay call returns 0.
     */
    private static long lastShownAt = 0;

    private PresageMediation adapter = null;
    Activity activity = null;
    private boolean loading = false;
    /**
     * Set by show and never reset. Once it is true, onAdError goes to eventListener instead of
     * listener.
     */
    private boolean shown = false;
    private AdapterListener listener = null;
    private InterstitialListener eventListener = null;

    private IADHandler adHandler = new IADHandler() {
        @Override
        public final void onAdClosed() {
            if (PresageInterstitialAd.this.eventListener != null) {
                PresageInterstitialAd.this.eventListener.onAdClosed(PresageInterstitialAd.this);
            }
        }

        @Override
        public final void onAdDisplayed() {
            if (PresageInterstitialAd.this.eventListener != null) {
                PresageInterstitialAd.this.eventListener.onAdShown();
            }
        }

        @Override
        public final void onAdError(int i) {
            MediationError error = new MediationError(
                    PresageInterstitialAd.this,
                    MediationError.AdErrorCode.ERROR,
                    Integer.toString(i)
            );
            // Errors before a show count as load failures, and errors after it as display errors,
            // so each error reaches at most one listener.
            if (PresageInterstitialAd.this.shown && PresageInterstitialAd.this.eventListener != null) {
                PresageInterstitialAd.this.eventListener.onAdError(PresageInterstitialAd.this, error);
            }
            if (!PresageInterstitialAd.this.shown && PresageInterstitialAd.this.listener != null) {
                PresageInterstitialAd.this.listener.onAdLoadFailed(error);
            }
        }

        @Override
        public final void onAdFound() {
            if (PresageInterstitialAd.this.listener != null) {
                // Example: with the last show 20 seconds ago, 31000 ms remain, so no fill is
                // reported now and DelayedAdReady runs about 31 seconds later.
                long remainingDelay = PresageInterstitialAd.getRemainingDelay();
                if (remainingDelay > 0) {
                    // report no fill now and signal readiness once the delay since the last show has passed
                    (new Object[1])[0] = remainingDelay;
                    // Posted on the main looper, so the delayed onAdLoaded arrives on the UI
                    // thread.
                    Handler delay = new Handler(Looper.getMainLooper());
                    delay.postDelayed(
                            new DelayedAdReady(PresageInterstitialAd.this),
                            remainingDelay
                    );
                    MediationError error = new MediationError(
                            PresageInterstitialAd.this,
                            MediationError.AdErrorCode.NO_FILL
                    );
                    PresageInterstitialAd.this.listener.onAdLoadFailed(error);
                } else {
                    PresageInterstitialAd.this.listener.onAdLoaded();
                }
            }
        }

        @Override
        public final void onAdNotFound() {
            if (PresageInterstitialAd.this.listener != null) {
                MediationError error = new MediationError(
                        PresageInterstitialAd.this,
                        MediationError.AdErrorCode.NO_FILL
                );
                PresageInterstitialAd.this.listener.onAdLoadFailed(error);
            }
        }
    };

    /**
     * Holds the ad only weakly, so a pending post does not keep a discarded adapter alive. If the
     * ad was collected or is no longer ready, for example because destroy cleared loading, nothing
     * is reported.
     */
    private final static class DelayedAdReady implements Runnable {

        private WeakReference<PresageInterstitialAd> adRef;

        public DelayedAdReady(PresageInterstitialAd ad) {
            this.adRef = new WeakReference<PresageInterstitialAd>(ad);
        }

        @Override
        public final void run() {
            try {
                PresageInterstitialAd ad = this.adRef.get();
                if (ad != null &&
                        ad.isReady() &&
                        ad.listener != null) {
                    ad.listener.onAdLoaded();
                }
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
                ErrorLogger.logAtLevelPlain(
                        StringDecoder.decode(""),
                        AdFormat.INTERSTITIAL,
                        e
                );
            }
        }

    }

    public PresageInterstitialAd(PresageMediation adapter) {
        this.adapter = adapter;
    }

    // time left until the minimum interval since the last show has passed
    private static long getRemainingDelay() {
        long nowMs = System.currentTimeMillis();
        // Example: with lastShownAt at 10000 and now at 40000, 30000 ms have elapsed and 21000 is
        // returned. At exactly 51000 elapsed the else branch runs and returns 0.
        if (nowMs - lastShownAt > loadTimeoutMs) {
            return 0;
        } else {
            return loadTimeoutMs - (nowMs - lastShownAt);
        }
    }

    /**
     * Reads the activity, so setActivity must run first, which createInterstitialAd in
     * PresageMediation does. A package, an activity with three metadata entries and a hint, and a
     * service with hints are registered before verify is called.
     */
    @Override
    public final void checkManifest() {
        ManifestChecker manifestChecker = new ManifestChecker(
                StringDecoder.decode(""), this.activity
        );
        manifestChecker.checkPackage(StringDecoder.decode(""));
        Map<String, String> metaData = new HashMap<>();
        metaData.put(StringDecoder.decode(""), StringDecoder.decode(""));
        metaData.put(StringDecoder.decode(""), StringDecoder.decode(""));
        metaData.put(StringDecoder.decode(""), StringDecoder.decode(""));
        ManifestChecker.Hint hint = new ManifestChecker.Hint();
        String item = StringDecoder.decode("");
        hint.items.add(item);
        hint.addExtra(StringDecoder.decode(""));
        manifestChecker.checkActivityWithHints(
                StringDecoder.decode(""), metaData,
                Arrays.asList(hint)
        );
        ManifestChecker.Hint hint2 = new ManifestChecker.Hint();
        hint2.addExtra(StringDecoder.decode(""));
        hint2.addExtra(StringDecoder.decode(""));
        manifestChecker.checkService(
                StringDecoder.decode(""), Arrays.asList(hint2)
        );
        manifestChecker.verify();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setAdListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The event sink is ignored; this adapter reports only through its two listeners.
     */
    @Override
    public final void setEventListener(AdEventSink eventSink) {
    }

    @Override
    public final void setListener(InterstitialListener listener) {
        this.eventListener = listener;
    }

    @Override
    public final void loadConfig(JSONObject o) {
    }

    @Override
    public final boolean canPreload(int maxAds) {
        // Presage interstitials are never preloaded ahead of a request.
        return false;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return null;
    }

    @Override
    public final void loadAd() {
        // isReady stays false until this flag is set, and destroy clears it again.
        this.loading = true;
        Presage.getInstance().loadInterstitial(this.adHandler);
    }

    @Override
    public final boolean isReady() {
        return this.loading &&
                PresageInterstitialAd.getRemainingDelay() <= 0 &&
                Presage.getInstance().isInterstitialLoaded();
    }

    @Override
    public final void destroy() {
        this.loading = false;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.adapter;
    }

    @Override
    public final void show() {
        PresageInterstitialAd.this.shown = true;
        // Recorded before showInterstitial, so the gap counts from the show request. Because the
        // field is static, it holds back every instance.
        PresageInterstitialAd.lastShownAt = System.currentTimeMillis();
        Presage.getInstance().showInterstitial(this.adHandler);
    }

}
