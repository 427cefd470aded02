/*
 * Adapts the shared VunglePub instance to the mediation layer's interstitial contract. load starts
 * the SDK with the app id from the provider's settings and registers an inner EventListener that
 * translates SDK events. A playable ad becomes onAdLoaded and an unavailable one becomes a no-fill
 * error on the AdapterListener, while start, click and close go to the InterstitialListener. show
 * plays a non-incentivized ad with the configured orientation and mute setting. The activity must
 * be set, through setActivity or the provider, before load, and destroy unregisters the listener.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.json.JSONObject;

public final class VungleInterstitialAd implements BannerAdapter {

    /**
     * Package-private so VungleProvider.getInterstitialAd can set it directly; load passes it to
     * VunglePub.init, verifyIntegration hands it to VungleReporter, and destroy resets it to null.
     */
    Activity activity = null;
    private VungleProvider provider = null;
    private VunglePub vunglePub = null;
    /**
     * Receives load outcomes (loaded or no-fill); while it is null those events are dropped.
     */
    AdapterListener listener = null;

    /**
     * Receives display events; every handler checks it for null, so events arriving before
     * setInterstitialListener are dropped.
     */
    InterstitialListener callback = null;
    // == EventListener ==
    private EventListener eventListener = new EventListener() {
        // -- EventListener (begin) --
        @Override
        public final void onAdEnd(boolean successfulView, boolean clicked) {
            if (VungleInterstitialAd.this.callback != null) {
                // A click is reported before the close, so onAdEnd(true, true) gives onAdClicked
                // then onAdClosed; successfulView does not affect the outcome here.
                if (clicked) {
                    VungleInterstitialAd.this.callback.onAdClicked(VungleInterstitialAd.this);
                }
                VungleInterstitialAd.this.callback.onAdClosed(VungleInterstitialAd.this);
            }
        }

        @Override
        public final void onAdStart() {
            if (VungleInterstitialAd.this.callback != null) {
                VungleInterstitialAd.this.callback.onAdShown();
            }
        }

        @Override
        public final void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        }

        @Override
        public final void onAdUnavailable(String reason) {
            if (VungleInterstitialAd.this.listener != null) {
                // Every unavailability maps to NETWORK_NO_FILL and carries the SDK's reason text
                // as given.
                MediationError error = new MediationError(
                        VungleInterstitialAd.this,
                        MediationError.AdErrorCode.NETWORK_NO_FILL,
                        reason
                );
                VungleInterstitialAd.this.listener.onError(error);
            }
        }

        @Override
        public final void onAdPlayableChanged(boolean playable) {
            // Only a change to playable is reported; playable turning false produces no event.
            if (playable) {
                if (VungleInterstitialAd.this.listener != null) {
                    VungleInterstitialAd.this.listener.onAdLoaded();
                }
            }
        }
        // -- EventListener (end) --
    };

    // == constructors ==
    public VungleInterstitialAd(VungleProvider provider) {
        this.provider = provider;
        // Taken from VunglePub.getInstance, the same way the rewarded adapter and the provider get
        // theirs.
        this.vunglePub = VunglePub.getInstance();
    }

    // == BannerAdapter ==

    @Override
    public final void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setInterstitialListener(InterstitialListener listener) {
        this.callback = listener;
    }

    @Override
    public final void setEventSink(AdEventSink sink) {
    }

    @Override
    public final void setParameters(JSONObject jsonObject) {
    }

    @Override
    public final PlacementConfig getAdConfig() {
        return null;
    }

    @Override
    public final boolean isFeatureSupported(int i) {
        return false;
    }

    @Override
    public final void load() {
        // The cast relies on the provider having been configured, since getConfig returns the
        // VungleSettings built in VungleProvider.configure.
        VungleSettings providerData = (VungleSettings) this.provider.getConfig();

        this.vunglePub.init(this.activity, providerData.appId);

        // From here until destroy, events from the SDK instance reach this adapter's listeners.
        this.vunglePub.addEventListeners(this.eventListener);

        // When an ad is already playable, loaded is reported at once instead of depending on a
        // later playable-changed event.
        if (this.vunglePub.isAdPlayable()) {
            this.eventListener.onAdPlayableChanged(true);
        }
    }

    @Override
    public final boolean isReady() {
        // Readiness is read live from the SDK, not from any state kept by this adapter.
        return this.vunglePub.isAdPlayable();
    }

    @Override
    public final void destroy() {
        this.activity = null;

        // Unregistering ends all forwarding to both listeners, though the listener fields
        // themselves keep their values.
        this.vunglePub.removeEventListeners(this.eventListener);

    }

    @Override
    public final void setActivity(Activity act) {
        this.activity = act;
    }

    @Override
    public final void show() {
        VungleSettings providerData = this.provider.settings;

        AdConfig config = new AdConfig();
        // Sound is the inverse of the muted setting, so muted=true plays silently; orientation
        // uses the settings' Vungle orientation value.
        config.setIncentivized(false);
        config.setOrientation(providerData.orientation.vungleOrientation);
        config.setSoundEnabled(!providerData.muted);

        this.vunglePub.playAd(config);
    }

    @Override
    public final void verifyIntegration() {
        // A new reporter is built on each call with the current activity as its context, so the
        // activity must already be set.
        new VungleReporter(this, this.activity).sendReport();
    }

    // == MediationAd ==
    @Override
    public final MediationNetwork getNetwork() {
        return this.provider;
    }
}
