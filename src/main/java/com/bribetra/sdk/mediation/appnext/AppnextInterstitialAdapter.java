/*
 * Adapts an Appnext interstitial to the mediation BannerAdapter interface. setConfig parses the
 * placement JSON. loadAd combines the placement id with the network-wide mute, autoplay and
 * creative type settings, then builds and loads an Interstitial whose four callbacks are this
 * class's listeners. Load results go through the dispatcher to the AdapterListener, while clicks
 * and closes go straight to the InterstitialListener. Calls must run in the order setConfig,
 * loadAd, show, with the network's config already loaded.
 */
package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import org.json.JSONObject;

public final class AppnextInterstitialAdapter implements BannerAdapter {

    Activity activity = null;
    private AppnextNetwork network = null;
    private AppnextPlacementConfig config = null;
    private Interstitial interstitial = null;

    /**
     * Shared with the callbacks below; its listener fields are filled by setAdapterListener and
     * setInterstitialListener.
     */
    AdEventDispatcher dispatcher = new AdEventDispatcher(this);
    InterstitialListener listener = null;

    public AppnextInterstitialAdapter(AppnextNetwork network) {
        this.network = network;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void setConfig(
            JSONObject providerConfig
    ) throws InvalidConfigException {
        // A null config throws MissingConfigException carrying the network's name.
        if (providerConfig == null) {
            throw new MissingConfigException(this.network.getName());
        } else {
            this.config = new AppnextPlacementConfig(providerConfig);
        }
    }

    @Override
    public boolean acceptsPrice(int targetPrice) {
        return false;
    }

    @Override
    public PlacementConfig getAdConfig() {
        return this.config;
    }

    @Override
    public void checkIntegration() {
        (new EventReporter(this, this.activity)).trackEvents();
    }

    @Override
    public void loadAd() {
        // Both network.config and this.config are dereferenced here, so the network's loadConfig
        // and this adapter's setConfig must both have completed before loadAd.
        AppnextConfig appConfig = this.network.config;

        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.setMute(appConfig.mute);
        interstitialConfig.setAutoPlay(appConfig.autoPlay);
        interstitialConfig.setCreativeType(appConfig.creativeType.value);

        this.interstitial = new Interstitial(
                this.activity,
                this.config.placementId,
                interstitialConfig
        );
        // Callbacks are attached before loadAd is called, so that load results and errors reach
        // the dispatcher.
        this.interstitial.setOnAdLoadedCallback(this.loadedListener);
        this.interstitial.setOnAdErrorCallback(this.errorListener);
        this.interstitial.setOnAdClickedCallback(this.clickedListener);
        this.interstitial.setOnAdClosedCallback(this.closedListener);
        this.interstitial.loadAd();
    }

    @Override
    public boolean isAdLoaded() {
        return this.interstitial != null && interstitial.isAdLoaded();
    }

    @Override
    public void show() {
        // onAdShown is reported as soon as showAd returns, not from an SDK callback. Calling show
        // before loadAd throws, because interstitial is still null.
        this.interstitial.showAd();

        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    @Override
    public void destroy() {
        // Callbacks are detached before the reference is dropped, so the SDK object no longer
        // calls into this adapter; calling destroy twice is harmless because of the null check.
        if (this.interstitial != null) {
            this.interstitial.setOnAdLoadedCallback(null);
            this.interstitial.setOnAdErrorCallback(null);
            this.interstitial.setOnAdClickedCallback(null);
            this.interstitial.setOnAdClosedCallback(null);
        }
        this.interstitial = null;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private OnAdLoaded loadedListener = new OnAdLoaded() {
        @Override
        public void adLoaded() {
            dispatcher.onAdLoaded();
        }
    };
    private OnAdError errorListener = new OnAdError() {
        @Override
        public void adError(String error) {
            dispatcher.onAdError(error);
        }
    };
    private OnAdClicked clickedListener = new OnAdClicked() {
        @Override
        public void adClicked() {
            if (listener != null) {
                listener.onAdClicked(AppnextInterstitialAdapter.this);
            }
        }
    };
    private OnAdClosed closedListener = new OnAdClosed() {
        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed(AppnextInterstitialAdapter.this);
            }
        }
    };

    @Override
    public void setAdapterListener(AdapterListener listener) {
        this.dispatcher.listener = listener;
    }

    @Override
    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
        // The same listener goes to the dispatcher, so errors after a successful load reach it
        // through onAdError.
        this.dispatcher.interstitialListener = listener;
    }

    @Override
    public void setEventSink(AdEventSink sink) {
    }
}
