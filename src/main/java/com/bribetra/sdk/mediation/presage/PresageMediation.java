/*
 * Registers Presage as a mediation network that offers interstitials only, since the banner,
 * rewarded and native factories return null. loadConfig parses the provider config and then
 * initializes the Presage singleton with its API key and the application context before starting
 * it. isConfigured is true only after a parse succeeds. Each interstitial adapter gets this
 * network as its owner and the host activity.
 */
package com.bribetra.sdk.mediation.presage;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.bribetra.sdk.model.format.AdFormatConfig;

import text.StringDecoder;

import io.presage.Presage;

import org.json.JSONObject;

public final class PresageMediation implements MediationNetwork {

    private PresageConfig config = null;

    public PresageMediation() {
        // Referencing the Presage class here makes a missing SDK show up as a class-loading error
        // when this network is constructed.
        Presage.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBannerAd(Context context, AdFormatConfig adFormatConfig, boolean mrec) {
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitialAd(Activity hostActivity) {
        PresageInterstitialAd ad = new PresageInterstitialAd(this);
        ad.setActivity(hostActivity);
        return ad;
    }

    @Override
    public final ContentAdapter createRewardedAd(Activity hostActivity) {
        return null;
    }

    @Override
    public final MediationAdapter createNativeAd(Context hostContext) {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        // Does not depend on configuration; isConfigured covers that.
        return true;
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final void loadConfig(Context appContext, JSONObject redirectedConfig) throws ConfigParseException {
        // If parsing throws, config keeps its previous value and initialize is not called.
        this.config = new PresageConfig(redirectedConfig);
        this.initialize(appContext);
    }

    @Override
    public final String getAdapterName(Context appContext) {
        return StringDecoder.decode("");
    }

    @Override
    public final AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public final void initialize(Context appContext) {
        // Needs config to be set. If called before loadConfig, config is null and this line throws
        // NullPointerException.
        Presage.getInstance().setApiKey(this.config.apiKey);
        Presage.getInstance().setContext(appContext);
        Presage.getInstance().start();
    }

    @Override
    public final String getSdkName() {
        return StringDecoder.decode("");
    }

}
