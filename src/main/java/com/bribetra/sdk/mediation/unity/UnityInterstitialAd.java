/*
 * Interstitial adapter for one Unity placement. The provider creates it, registers it with
 * UnityAdsManager and sets the activity; configure parses the placement id; setListener and
 * setLoadListener store listeners locally and in the manager. init initializes the SDK and either
 * reports loaded at once or starts the manager's polling. show displays the placement, and release
 * sets loadRequested and deregisters from the manager.
 */
package com.bribetra.sdk.mediation.unity;

import android.app.Activity;

import com.bribetra.sdk.exception.adapter.AdShowException;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.util.AppContextProvider;
import com.unity3d.ads.UnityAds;

import text.textutil;

import org.json.JSONObject;

public final class UnityInterstitialAd implements InterstitialAdapter {
    private UnityProvider provider = null;
    Activity activity = null;
    private UnityPlacementConfig config = null;
    private boolean initialized = false;
    /**
     * Read by UnityAdsManager.notifyPlacementState; set only by release, after which polling
     * stops.
     */
    boolean loadRequested = false;
    private AdapterListener listener = null;
    private InterstitialListener loadListener = null;

    public UnityInterstitialAd(UnityProvider unityProvider) {
        this.provider = unityProvider;
    }

    @Override
    public final void load() {
        // Only runs manifest checks; the SDK is started and readiness checked in init.
        new UnityEventReporter(this, this.activity).report();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setListener(AdapterListener adapterListener) {
        this.listener = adapterListener;
        // Replaces whatever ready listener the shared manager held, including one from an earlier
        // interstitial.
        UnityAdsManager.getInstance().interstitialReadyListener = adapterListener;
    }

    @Override
    public final void setEventSink(AdEventSink adEventSink) {
    }

    @Override
    public final void setLoadListener(InterstitialListener interstitialListener) {
        this.loadListener = interstitialListener;
        UnityAdsManager.getInstance().setInterstitialListener(interstitialListener);
    }

    @Override
    public final void configure(JSONObject json) throws InvalidConfigException {
        // A null config throws MissingConfigException; a config without a placement id throws
        // InvalidConfigException from UnityPlacementConfig.
        if (json == null) {
            throw new MissingConfigException(this.provider.getName());
        }
        this.config = new UnityPlacementConfig(json);
    }

    @Override
    public final boolean isSupported(int i) {
        // Returns false for every argument.
        return false;
    }

    @Override
    public final PlacementConfig getConfig() {
        return this.config;
    }

    @Override
    public final void init() {
        // Needs configure and the provider's loadConfig to have run first, otherwise the placement
        // or game id lookup fails.
        this.initialized = true;
        UnityAds.initialize(this.activity, ((UnityConfig) this.provider.config).gameId, UnityAdsManager.getInstance());
        // If the placement is already ready, the listener is called here, since no later ready
        // callback is relied on.
        if (UnityAds.isReady(this.config.placementId)) {
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        } else {
            UnityAdsManager.getInstance().notifyPlacementState(this.config.placementId);
        }
    }

    @Override
    public final boolean isReady() {
        // False before init, even if the SDK reports the placement ready.
        return this.initialized && UnityAds.isReady(this.config.placementId);
    }

    @Override
    public final void release() {
        // Setting this before deregistering makes any pending poll skip its state check.
        this.loadRequested = true;
        UnityAdsManager.getInstance().releaseInterstitial(this, this.listener, this.loadListener);
    }

    @Override
    public final MediationNetwork getProvider() {
        return this.provider;
    }

    @Override
    public final void show() throws AdShowException {
        // Throws instead of calling the SDK when the activity cannot host the ad.
        if (AppContextProvider.isActivityUnavailable(this.activity)) {
            throw new AdShowException(textutil.decode(""));
        }
        UnityAds.show(this.activity, this.config.placementId);
    }
}
