/*
 * Wraps an InMobi interstitial behind the mediation InterstitialAdapter interface. InMobiNetwork
 * creates the adapter and sets its activity, loadConfig parses the slot id, and c() builds an
 * InMobiInterstitial bound to adListener and starts loading. SDK callbacks go two ways: load
 * success and failure pass through InMobiLoadResultHandler to the AdapterListener, while display,
 * dismiss and leave-application events go to the InterstitialListener. isReady and g() delegate to
 * the current SDK object, and e() drops it.
 */
package com.bribetra.sdk.mediation.inmobi;

import android.app.Activity;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.cache2.ManifestChecker;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import text.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InMobiInterstitialAdapter implements InterstitialAdapter {

    /**
     * Set by InMobiNetwork.createInterstitial before any load. It is used both by the manifest
     * check in a() and as the context of the SDK interstitial.
     */
    Activity activity = null;
    private InMobiNetwork network = null;
    private InMobiSlotConfig config = null;
    private InMobiInterstitial interstitial = null;

    /**
     * This adapter is passed in as the provider, so every error the handler builds names this
     * adapter. The handler's listener field is filled by setLoadListener.
     */
    InMobiLoadResultHandler errorHandler = new InMobiLoadResultHandler(this);
    InterstitialListener listener = null;

    public InMobiInterstitialAdapter(InMobiNetwork network) {
        this.network = network;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setLoadListener(AdapterListener adapterListener) {
        // Kept on the handler rather than here, because only load success and failure reach the
        // AdapterListener.
        this.errorHandler.listener = adapterListener;
    }

    /**
     * The sink is ignored, so this adapter reports no events through it.
     */
    @Override
    public final void setEventSink(AdEventSink adEventSink) {

    }

    @Override
    public final void loadConfig(JSONObject jsonObject) throws InvalidConfigException {
        // A null object is reported as MissingConfigException with the network name, while a
        // malformed one fails inside InMobiSlotConfig.
        if (jsonObject == null) {
            throw new MissingConfigException(this.network.getName());
        }
        this.config = new InMobiSlotConfig(jsonObject);
    }

    @Override
    public final boolean a(int age) {
        return false;
    }

    @Override
    public final void setInterstitialListener(InterstitialListener interstitialListener) {
        this.listener = interstitialListener;
    }

    @Override
    public final PlacementConfig getConfig() {
        return this.config;
    }

    @Override
    public final void a() {
        // Registers two package checks and one activity declaration that must carry three
        // attributes, then calls verify() once all checks are collected.
        ManifestChecker checker = new ManifestChecker(TextUtil.decode(""), this.activity);
        checker.checkPackage(TextUtil.decode(""));
        checker.checkPackage(TextUtil.decode(""));
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put(TextUtil.decode(""), TextUtil.decode(""));
        attributes.put(TextUtil.decode(""), TextUtil.decode(""));
        attributes.put(TextUtil.decode(""), TextUtil.decode(""));
        checker.checkActivity(TextUtil.decode(""), attributes);
        checker.verify();
    }

    @Override
    public final void c() {
        // loadConfig and setActivity must have run first, because the activity and config.slotId
        // are read here. Each call replaces any earlier interstitial with a new one wired to
        // adListener.
        this.interstitial = new InMobiInterstitial(this.activity, this.config.slotId, this.adListener);
        this.interstitial.load();
    }

    @Override
    public final boolean isReady() {
        // The interstitial is null before the first c() and after e(), so readiness is false then
        // whatever the SDK state.
        return this.interstitial != null && this.interstitial.isReady();
    }

    @Override
    public final void g() {
        this.interstitial.show();
    }

    @Override
    public final void e() {
        // Clearing the reference makes isReady return false until the next c() builds a new
        // interstitial.
        this.interstitial = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    /**
     * Assigned at construction, so the listener already exists when c() hands it to the SDK.
     */
    private InMobiInterstitial.InterstitialAdListener adListener = new InMobiInterstitial.InterstitialAdListener() {
        @Override
        public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
            errorHandler.notifySuccess();
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
            // The handler turns the SDK status into a mediation error code before notifying the
            // load listener.
            errorHandler.notifyFailure(inMobiAdRequestStatus);
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
            // The show-time listener is optional, and events that arrive without one are dropped.
            if (listener != null) {
                listener.onShown();
            }
        }

        @Override
        public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

        }

        @Override
        public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
            if (listener != null) {
                listener.onClosed(InMobiInterstitialAdapter.this);
            }
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
            // Leaving the application is the signal reported to the InterstitialListener as a
            // click.
            if (listener != null) {
                listener.onClicked(InMobiInterstitialAdapter.this);
            }
        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

        }
    };

}
