/*
 * Wraps a myTarget InterstitialAd behind the mediation InterstitialAdapter interface.
 * MyTargetNetwork creates the adapter with its activity set, loadConfig parses a LongConfig, and
 * c() builds the SDK ad from that config's duration value, attaches adListener and starts loading.
 * SDK callbacks set the loaded flag and report the load outcome through MyTargetLoadResultHandler;
 * display, dismiss and click go to the InterstitialListener. e() detaches the listener and
 * destroys the SDK ad.
 */
package com.bribetra.sdk.mediation.mytarget;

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
import com.my.target.ads.InterstitialAd;

import text.TextUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MyTargetInterstitialAdapter implements InterstitialAdapter {

    Activity activity = null;
    private MyTargetNetwork network = null;
    private LongConfig config = null;

    private InterstitialAd interstitialAd = null;
    /**
     * Set by the SDK onLoad callback. isReady combines it with a non-null interstitialAd.
     */
    boolean loaded = false;

    /**
     * Errors are reported with this adapter as the provider; setLoadListener fills the handler's
     * listener.
     */
    MyTargetLoadResultHandler errorHandler = new MyTargetLoadResultHandler(this);
    InterstitialListener listener = null;

    public MyTargetInterstitialAdapter(MyTargetNetwork network) {
        this.network = network;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setLoadListener(AdapterListener adapterListener) {
        this.errorHandler.listener = adapterListener;
    }

    @Override
    public final void setEventSink(AdEventSink adEventSink) {

    }

    @Override
    public final void loadConfig(JSONObject jsonObject) throws InvalidConfigException {
        // A null object becomes MissingConfigException with the network name, while a malformed
        // one fails inside LongConfig.
        if (jsonObject == null) {
            throw new MissingConfigException(this.network.getName());
        }
        this.config = new LongConfig(jsonObject);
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
        // Registers two package checks and one activity check that requires a single attribute,
        // then calls verify() once all are collected.
        ManifestChecker checker = new ManifestChecker(TextUtil.decode(""), this.activity);
        checker.checkPackage(TextUtil.decode(""));
        checker.checkPackage(TextUtil.decode(""));
        Map<String, String> attributesConfigChanges = new HashMap<String, String>();
        attributesConfigChanges.put(TextUtil.decode(""), TextUtil.decode(""));
        checker.checkActivity(TextUtil.decode(""), attributesConfigChanges);
        checker.verify();
    }

    @Override
    public final void c() {
        // loadConfig and setActivity must have run first. The long from LongConfig is cast to int
        // for the SDK constructor.
        this.interstitialAd = new InterstitialAd((int) this.config.duration, this.activity);
        // The listener is attached before load() so that callbacks for this load reach adListener.
        this.interstitialAd.setListener(this.adListener);
        this.interstitialAd.load();
    }

    @Override
    public final boolean isReady() {
        // interstitialAd is null before c() and after e(), which keeps readiness false then.
        return this.interstitialAd != null && this.loaded;
    }

    @Override
    public final void g() {
        this.interstitialAd.show();
    }

    @Override
    public final void e() {
        // The listener is cleared before destroy, so callbacks from the discarded ad cannot reach
        // this adapter.
        if (this.interstitialAd != null) {
            this.interstitialAd.setListener(null);
            this.interstitialAd.destroy();
        }
        this.interstitialAd = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    private InterstitialAd.InterstitialAdListener adListener = new InterstitialAd.InterstitialAdListener() {
        @Override
        public void onLoad(InterstitialAd interstitialAd) {
            MyTargetInterstitialAdapter.this.loaded = true;
            MyTargetInterstitialAdapter.this.errorHandler.notifySuccess();
        }

        @Override
        public void onNoAd(String reason, InterstitialAd interstitialAd) {
            // The SDK reason string is passed on unchanged; the handler decides whether it means
            // no fill.
            MyTargetInterstitialAdapter.this.errorHandler.notifyFailure(reason);
        }

        @Override
        public void onVideoCompleted(InterstitialAd interstitialAd) {

        }

        @Override
        public void onDisplay(InterstitialAd interstitialAd) {
            if (MyTargetInterstitialAdapter.this.listener != null) {
                MyTargetInterstitialAdapter.this.listener.onShown();
            }
        }

        @Override
        public void onDismiss(InterstitialAd interstitialAd) {
            if (MyTargetInterstitialAdapter.this.listener != null) {
                MyTargetInterstitialAdapter.this.listener.onClosed(MyTargetInterstitialAdapter.this);
            }
        }

        @Override
        public void onClick(InterstitialAd interstitialAd) {
            if (MyTargetInterstitialAdapter.this.listener != null) {
                MyTargetInterstitialAdapter.this.listener.onClicked(MyTargetInterstitialAdapter.this);
            }
        }
    };

}
