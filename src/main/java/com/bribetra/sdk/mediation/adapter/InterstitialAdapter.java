/*
 * Adapts an interstitial ad for the mediation layer: parseSettings builds the ad data and its
 * controller from JSON, startLoading registers the data with the shared cache cleaner and loads it
 * on a new thread, and showAd starts an activity built from that data. Controller callbacks split
 * two ways: a loaded ad goes to the event sink from setCallback, while errors and the shown event
 * go to the AdapterListener held by the LoadNotifier. Clicks, hides and errors from the activity
 * go to the interstitial listener. parseSettings must run before startLoading, isReady and showAd,
 * and release returns the entry so the cleaner may delete its files.
 */
package com.bribetra.sdk.mediation.adapter;

import android.app.Activity;
import android.content.Intent;

import com.bribetra.sdk.BribeTraActivity;
import com.bribetra.sdk.core.display.controller.AdController;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.data.ad.AdConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.ContentAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.data.ad.InterstitialAdData;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.external.IntentFactory;

import app.text.TextUtil;

import org.json.JSONObject;

public final class InterstitialAdapter implements ContentAdapter {

    private NetworkAdapter network = null;
    /**
     * Package-visible so NetworkAdapter can set it directly when it creates the adapter.
     */
    Activity activity = null;
    InterstitialAdData adData = null;
    AdController adController = null;
    private CacheCleaner cache = CacheCleaner.getInstance();

    /**
     * Holds the AdapterListener given to setListener. Controller errors, load-thread failures and
     * the controller's shown event are all reported through it.
     */
    LoadNotifier errorNotifier = new LoadNotifier(this);
    AdEventSink listener = null;
    InterstitialListener eventListener = null;

    public InterstitialAdapter(NetworkAdapter network) {
        this.network = network;
    }

    @Override
    public final void loadAd() {
        new AdLoader(this, this.activity).start();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setListener(AdapterListener listener) {
        this.errorNotifier.listener = listener;
    }

    @Override
    public final void setCallback(AdEventSink listener) {
        this.listener = listener;
    }

    @Override
    public final void setInterstitialListener(InterstitialListener listener) {
        this.eventListener = listener;
    }

    @Override
    public final void parseSettings(JSONObject settings) throws InvalidConfigException {
        if (settings == null) {
            // Null settings fail, with the network's name, before adData is replaced, so the
            // result of an earlier parse stays in effect.
            throw new MissingConfigException(this.network.getNetworkName());
        }
        this.adData = new InterstitialAdData(settings);
        // The controller comes from the parsed settings, so each parse can change which controller
        // the later calls use.
        this.adController = this.adData.getSettings().controller;
    }

    @Override
    public final boolean canShowAt(int postionInViewport) {
        return true;
    }

    @Override
    public final AdConfig getAdData() {
        return this.adData;
    }

    @Override
    public final void startLoading() {
        // Registering first keeps this ad's cached files from being deleted by a cleanup pass that
        // runs while the ad loads or is shown.
        this.cache.registerEntry(this.adData);
        // The listener is set before the load thread starts, so callbacks from that load reach
        // this adapter.
        this.adController.setListener(this.controllerListener);
        (new Object[1])[0] = this.adData.key;

        // Load the ad on a separate thread
        try {
            Runnable runnable = new Runnable() {
                @Override
                public final void run() {
                    // Nothing waits on this thread, so errors thrown by load are logged and also
                    // passed to the AdapterListener as a load error.
                    try {
                        InterstitialAdapter.this.adController.load(InterstitialAdapter.this.adData);
                    } catch (Throwable e) {
                        ErrorLogger.logEventError(TextUtil.text(""), InterstitialAdapter.this.adData, e);
                        Logger.error(TextUtil.text(""), e);
                        InterstitialAdapter.this.errorNotifier.notifyError(e);
                    }
                }
            };
            Thread th = new Thread(runnable);
            th.start();
        } catch (InternalError e) {
            // The loading thread could not be started
        }
    }

    @Override
    public final boolean isReady() {
        // Requires parseSettings to have run, because adController is only set there.
        return this.adController.isReady(this.adData);
    }

    @Override
    public final void release() {
        // Unregisters before scheduling, so the queued pass no longer sees this entry and may
        // delete its files.
        this.cache.unregisterEntry(this.adData);
        this.cache.scheduleCleanup();
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void showAd() {
        // Set before the activity starts, so its click, hide and error events reach this adapter's
        // interstitial listener.
        BribeTraActivity.setEventListener(this.activityListener);

        IntentFactory intentFactory = new IntentFactory(this.activity);
        intentFactory.adConfig = this.adData;
        intentFactory.adFormat = AdFormat.INTERSTITIAL;

        Intent intent = intentFactory.buildIntent();
        this.activity.startActivity(intent);

        if (this.eventListener != null) {
            // onShown is sent once startActivity returns, not when the activity actually appears.
            this.eventListener.onShown();
        }
    }

    // ------------------------------------------------------------------------------
    // Private properties
    // ----------------------------------------------------------------------

    private final AdController.AdControllerListener controllerListener = new AdController.AdControllerListener() {
        @Override
        public void onLoaded() {
            if (InterstitialAdapter.this.listener != null) {
                // A loaded ad is reported to the event sink together with the data's own ad data,
                // not to the AdapterListener.
                InterstitialAdapter.this.listener.onLoaded(InterstitialAdapter.this, InterstitialAdapter.this.adData.getAdData());
            }
        }

        @Override
        public void onError(Exception exception) {
            InterstitialAdapter.this.errorNotifier.notifyError(exception);
        }

        @Override
        public void onShown() {
            // The controller's shown event counts as load success for the AdapterListener.
            InterstitialAdapter.this.errorNotifier.notifySuccess();
        }
    };

    private BribeTraActivity.EventListener activityListener = new BribeTraActivity.EventListener() {
        @Override
        public final void onAdClicked() {
            if (InterstitialAdapter.this.eventListener != null) {
                InterstitialAdapter.this.eventListener.onClicked(InterstitialAdapter.this);
            }
        }

        @Override
        public final void onAdHidden() {
            if (InterstitialAdapter.this.eventListener != null) {
                InterstitialAdapter.this.eventListener.onHidden();
                // A hide is reported as both hidden and closed, in that order.
                InterstitialAdapter.this.eventListener.onClosed(InterstitialAdapter.this);
            }
        }

        @Override
        public final void onError() {
            if (InterstitialAdapter.this.eventListener != null) {
                // The activity's error carries no detail, so it always maps to the UNKNOWN code.
                MediationError error = new MediationError(InterstitialAdapter.this, MediationError.AdErrorCode.UNKNOWN);
                InterstitialAdapter.this.eventListener.onError(InterstitialAdapter.this, error);
            }
        }
    };

}
