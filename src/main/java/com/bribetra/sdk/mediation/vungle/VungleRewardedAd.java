/*
 * Adapts the shared VunglePub instance to the mediation layer's rewarded contract, with
 * incentivized play. show sets a playing flag and onAdEnd clears it, so start, reward, click and
 * close callbacks fire only for a play this adapter began. Load events (loaded, no-fill) are not
 * filtered by that flag. Settings come from the provider, the activity must be set before load,
 * and destroy unregisters the listener.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.json.JSONObject;

public final class VungleRewardedAd implements ContentAdapter {

    private VungleProvider provider = null;
    /**
     * Package-private so VungleProvider.getRewardedAd can set it directly; used by load and
     * verifyIntegration, cleared by destroy.
     */
    Activity activity = null;
    private VunglePub vunglePub = null;
    AdapterListener listener = null;
    /**
     * Receives display and reward events; each handler checks it for null before use.
     */
    RewardedListener callback = null;
    // the shared Vungle instance tells every registered listener of every ad it plays
    boolean playing = false;

    // == EventListener ==
    private EventListener eventListener = new EventListener() {
        // -- EventListener(begin) --
        @Override
        public final void onAdEnd(boolean successfulView, boolean clicked) {
            // An end event for a play this adapter did not start is ignored entirely.
            if (!VungleRewardedAd.this.playing) {
                return;
            }
            // Cleared before any callback runs, so a second end event for the same play is
            // ignored.
            VungleRewardedAd.this.playing = false;
            // Order is reward, click, close: onAdEnd(true, true) gives onRewarded, onAdClicked,
            // onAdClosed, while onAdEnd(false, false) gives only onAdClosed.
            if (successfulView) {
                if (VungleRewardedAd.this.callback != null) {
                    VungleRewardedAd.this.callback.onRewarded();
                }
            }
            if (VungleRewardedAd.this.callback != null) {
                if (clicked) {
                    VungleRewardedAd.this.callback.onAdClicked(VungleRewardedAd.this);
                }
                VungleRewardedAd.this.callback.onAdClosed(VungleRewardedAd.this);
            }
        }

        @Override
        public final void onAdStart() {
            // Start is reported only while a play begun by show is in progress.
            if (VungleRewardedAd.this.playing && VungleRewardedAd.this.callback != null) {
                VungleRewardedAd.this.callback.onAdShown();
            }
        }

        @Override
        public final void onAdUnavailable(String reason) {
            // Not gated by playing, so every unavailability report received while registered
            // becomes a NETWORK_NO_FILL error carrying the SDK's reason.
            if (VungleRewardedAd.this.listener != null) {
                MediationError error = new MediationError(
                        VungleRewardedAd.this,
                        MediationError.AdErrorCode.NETWORK_NO_FILL,
                        reason
                );
                VungleRewardedAd.this.listener.onError(error);
            }
        }

        @Override
        public final void onAdPlayableChanged(boolean playable) {
            // Only a change to playable is reported; playable turning false produces no event.
            if (playable) {
                if (VungleRewardedAd.this.listener != null) {
                    VungleRewardedAd.this.listener.onAdLoaded();
                }
            }
        }

        @Override
        public final void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
        }
        // -- EventListener(end) ---
    };

    public VungleRewardedAd(VungleProvider provider) {
        this.provider = provider;
        this.vunglePub = VunglePub.getInstance();
    }

    // == ContentAdapter ==
    @Override
    public final void setAdapterListener(AdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setRewardedListener(RewardedListener listener) {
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
        // The cast relies on configure having run, since getConfig returns the VungleSettings it
        // built.
        VungleSettings providerData = (VungleSettings) this.provider.getConfig();

        this.vunglePub.init(this.activity, providerData.appId);

        this.vunglePub.addEventListeners(this.eventListener);

        // When an ad is already playable, loaded is reported at once instead of depending on a
        // later playable-changed event.
        if (this.vunglePub.isAdPlayable()) {
            eventListener.onAdPlayableChanged(true);
        }
    }

    @Override
    public final boolean isReady() {
        // Readiness is read live from the SDK and does not consult the playing flag.
        return this.vunglePub.isAdPlayable();
    }

    @Override
    public final void destroy() {
        this.activity = null;

        // After this no SDK events reach either listener, and the playing flag keeps whatever
        // value it had.
        this.vunglePub.removeEventListeners(this.eventListener);
    }

    @Override
    public final void setActivity(Activity act) {
        this.activity = act;
    }

    @Override
    public final void show() {
        VungleSettings providerData = (VungleSettings) this.provider.getConfig();

        AdConfig adConfig = new AdConfig();
        // Incentivized play, oriented by the settings' Vungle orientation value.
        adConfig.setIncentivized(true);
        adConfig.setOrientation(providerData.orientation.vungleOrientation);

        // Set before playAd so events from this play pass the guards in onAdStart and onAdEnd; it
        // stays true until an end event arrives.
        this.playing = true;
        this.vunglePub.playAd(adConfig);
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
