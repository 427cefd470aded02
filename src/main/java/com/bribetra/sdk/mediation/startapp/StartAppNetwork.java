/*
 * Acts as the StartApp mediation entry point: it parses configuration, starts the SDK and creates
 * the per-format adapters. initialize builds a StartAppConfig and then calls initSdk, which reads
 * config.appId, so initSdk needs config to be set. Native, banner and interstitial adapters
 * receive this instance and return it from getNetwork, while rewarded video returns null.
 * isConfigured and getConfig both reflect whether config has been parsed.
 */
package com.bribetra.sdk.mediation.startapp;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import text.TextUtil;

import org.json.JSONObject;

public final class StartAppNetwork implements MediationNetwork {

    private StartAppConfig config = null;

    public StartAppNetwork() {
        // Touches the SDK class so that a missing library fails here.
        StartAppSDK.class.getSimpleName();
    }

    @Override
    public MediationAdapter createNativeAdProvider(Context context) {
        return new StartAppNativeAdapter(this, context);
    }

    @Override
    public ContentAdapter createRewardedVideoAdapter(Activity activity) {
        return null;
    }

    @Override
    public BannerAdapter createBannerAdapter(
        Context context,
        BannerSizeConfig format,
        boolean clikabble
    ) {
        return new StartAppBannerAdapter(this, context, format, clikabble);
    }

    @Override
    public InterstitialAdapter createInterstitialAdapter(Activity activity) {
        StartAppInterstitialAdapter intersticialo = new StartAppInterstitialAdapter(this);
        // Assigning the package-private field means loadAd and addTrackingParams can run without a
        // separate setActivity call.
        intersticialo.activity = activity;
        return intersticialo;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void initialize(Context context, JSONObject jsonObject) throws
            ConfigParseException {
        // If parsing throws, config keeps its previous value and initSdk is not reached.
        this.config = new StartAppConfig(jsonObject);
        this.initSdk(context);
    }

    @Override
    public void initSdk(Context context) {
        StartAppSDK.init(context, this.config.appId, false);
        // Splash and automatic interstitials are turned off right after init, so the SDK shows ads
        // only through these adapters.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
    }

    @Override
    public String getNetworkId() {
        return TextUtil.spu("");
    }

    @Override
    public String getNetworkName(Context context) {
        return TextUtil.spu("");
    }

    @Override
    public boolean isConfigured() {
        // True only after initialize has parsed a config.
        return this.config != null;
    }

    @Override
    public AdProviderConfig getConfig() {
        return this.config;
    }
}
