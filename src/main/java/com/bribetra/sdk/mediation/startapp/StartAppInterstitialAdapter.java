/*
 * Wraps a StartAppAd interstitial for the mediation InterstitialAdapter contract. The activity
 * comes from setActivity or is assigned directly by StartAppNetwork.createInterstitialAdapter, and
 * addTrackingParams and loadAd both use it, so it must be set first. loadAd starts a fresh ad
 * whose loadListener reports to the AdapterListener. show then displays it through
 * displayListener, which reports to the InterstitialListener and turns StartApp's not-displayed
 * reasons into a MediationError. show needs a prior loadAd, since it dereferences interstitialAd.
 */
package com.bribetra.sdk.mediation.startapp;

import android.app.Activity;

import com.bribetra.sdk.cache2.ManifestChecker;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import text.TextUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class StartAppInterstitialAdapter implements InterstitialAdapter {

    /**
     * Package-private so StartAppNetwork can assign it when it creates the adapter.
     */
    Activity activity = null;
    private StartAppNetwork network = null;
    private StartAppAd interstitialAd = null;
    AdapterListener adListener = null;
    InterstitialListener listener = null;

    public StartAppInterstitialAdapter(StartAppNetwork network) {
        this.network = network;
    }

    // Verifies the manifest declarations this network needs.
    @Override
    public void addTrackingParams() {
        // The checker is tied to this network's id and the current activity, so the activity must
        // already be set.
        ManifestChecker manifestChecker = new ManifestChecker(
                this.network.getNetworkId(),
                this.activity
        );

        manifestChecker.checkPackage(TextUtil.spu(""));

        manifestChecker.checkPackage(TextUtil.spu(""));


        // Each activity check gets its own map, so the expected entries for one declaration never
        // carry into the next.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(TextUtil.spu(""), TextUtil.spu
                (""));
        manifestChecker.checkActivity(
                TextUtil.spu(""),
                data
        );

        HashMap<String, String> data2 = new HashMap<String, String>();
        data2.put(TextUtil.spu(""), TextUtil.spu
                (""));
        data2.put(TextUtil.spu(""), TextUtil.spu
                (""));
        manifestChecker.checkActivity(
                TextUtil.spu(""),
                data2
        );

        HashMap<String, String> data3 = new HashMap<String, String>();
        data3.put(TextUtil.spu(""), TextUtil.spu
                (""));
        data3.put(TextUtil.spu(""), TextUtil.spu
                (""));
        manifestChecker.checkActivity(
                TextUtil.spu(""),
                data3
        );

        // verify runs last, after every package and activity check has been registered with the
        // checker.
        manifestChecker.verify();
    }

    @Override
    public void setConfig(AdEventSink adEventSink) {
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setAdListener(AdapterListener adapterListener) {
        this.adListener = adapterListener;
    }

    @Override
    public void setInterstitialListener(InterstitialListener interstitialListener) {
        this.listener = interstitialListener;
    }

    @Override
    public boolean supportsFormat(int format) {
        return false;
    }

    @Override
    public PlacementConfig getMetadata() {
        return null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void loadAd() {
        // A new StartAppAd is made for each call, so an earlier ad is dropped and isReady reflects
        // only the latest request.
        this.interstitialAd = new StartAppAd(this.activity);

        this.interstitialAd.loadAd(this.loadListener);
    }

    @Override
    public boolean isReady() {
        // False before the first loadAd and after destroy; otherwise the SDK decides readiness.
        return this.interstitialAd != null && this.interstitialAd.isReady();
    }

    @Override
    public void show() {
        this.interstitialAd.showAd(this.displayListener);
    }

    @Override
    public void destroy() {
        // Only drops the reference, so isReady returns false afterwards and show must not be
        // called until loadAd runs again.
        this.interstitialAd = null;
    }

    @Override
    public void configure(JSONObject config) {
    }

    private AdEventListener loadListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            if (StartAppInterstitialAdapter.this.adListener != null) {
                StartAppInterstitialAdapter.this.adListener.onAdLoaded();
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (StartAppInterstitialAdapter.this.adListener != null) {
                // Load failures always carry UNKNOWN plus the SDK's own error message.
                MediationError error = new MediationError(
                        StartAppInterstitialAdapter.this,
                        MediationError.AdErrorCode.UNKNOWN,
                        ad.getErrorMessage()
                );
                StartAppInterstitialAdapter.this.adListener.onAdError(error);
            }
        }
    };
    private AdDisplayListener displayListener = new AdDisplayListener() {
        @Override
        public void adHidden(Ad ad) {
            if (StartAppInterstitialAdapter.this.listener != null) {
                // onAdHidden and onAdClicked receive the adapter itself, while onAdDisplayed takes
                // no argument.
                StartAppInterstitialAdapter.this.listener.onAdHidden(StartAppInterstitialAdapter.this);
            }
        }

        @Override
        public void adDisplayed(Ad ad) {
            if (StartAppInterstitialAdapter.this.listener != null) {
                StartAppInterstitialAdapter.this.listener.onAdDisplayed();
            }
        }

        @Override
        public void adClicked(Ad ad) {
            if (StartAppInterstitialAdapter.this.listener != null) {
                StartAppInterstitialAdapter.this.listener.onAdClicked(StartAppInterstitialAdapter.this);
            }
        }

        @Override
        public void adNotDisplayed(Ad ad) {
            // These defaults stay in effect when ad or its not-displayed reason is null.
            MediationError.AdErrorCode errorCode = MediationError.AdErrorCode.UNKNOWN;
            String message = TextUtil.spu("");
            if ((ad != null) && (ad.getNotDisplayedReason() != null)) {
                // Only NETWORK_PROBLEM and AD_NOT_READY map to codes of their own; every other
                // listed reason maps to UNKNOWN, and an unlisted reason keeps the UNKNOWN default.
                switch (ad.getNotDisplayedReason()) {
                    case AD_RULES:
                        errorCode = MediationError.AdErrorCode.UNKNOWN;
                        break;
                    case AD_EXPIRED:
                        errorCode = MediationError.AdErrorCode.UNKNOWN;
                        break;
                    case NETWORK_PROBLEM:
                        errorCode = MediationError.AdErrorCode.NETWORK_PROBLEM;
                        break;
                    case INTERNAL_ERROR:
                        errorCode = MediationError.AdErrorCode.UNKNOWN;
                        break;
                    case VIDEO_BACK:
                        errorCode = MediationError.AdErrorCode.UNKNOWN;
                        break;
                    case VIDEO_ERROR:
                        errorCode = MediationError.AdErrorCode.UNKNOWN;
                        break;
                    case AD_NOT_READY:
                        errorCode = MediationError.AdErrorCode.AD_NOT_READY;
                }

                // The message joins the reason's enum name, a TextUtil separator and the SDK error
                // text. For example, an expired ad produces "AD_EXPIRED", then the separator, then
                // whatever getErrorMessage returns, sent with code UNKNOWN.
                message = ad.getNotDisplayedReason().name() + TextUtil.spu("") + ad.getErrorMessage();
            }

            // The code and message are computed even without a listener, but nothing is reported
            // in that case.
            if (StartAppInterstitialAdapter.this.listener != null) {
                MediationError error = new MediationError(
                        StartAppInterstitialAdapter.this,
                        errorCode,
                        message
                );
                StartAppInterstitialAdapter.this.listener.onAdNotDisplayed(StartAppInterstitialAdapter.this, error);
            }
        }
    };

}
