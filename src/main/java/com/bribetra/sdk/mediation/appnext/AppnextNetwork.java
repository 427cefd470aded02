/*
 * Registers Appnext as a mediation network. It stores the parsed AppnextConfig and hands out
 * interstitial, rewarded and native adapters that read that config from it. Inline ads are not
 * offered and initialize does nothing, so loadConfig is the only setup step, and isConfigured
 * reports whether it has succeeded.
 */
package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.inline.InlineAdapter;
import com.bribetra.sdk.mediation.interstitial.BannerAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.appnext.ads.interstitial.Interstitial;

import app.text.bbbee;

import org.json.JSONObject;

public final class AppnextNetwork implements MediationNetwork {

    AppnextConfig config = null;

    public AppnextNetwork() {
        // Touching the Interstitial class makes the JVM load it here, so an absent Appnext library
        // fails when the network is constructed rather than later.
        Interstitial.class.getSimpleName();
    }

    @Override
    public MediationAdapter createNativeAdapter(Context context) {
        return new AppnextNativeAdapter(this, context);
    }

    @Override
    public BannerAdapter createInterstitialAdapter(Activity activity) {
        AppnextInterstitialAdapter adapter = new AppnextInterstitialAdapter(this);
        // The activity is written straight into the package-private field, so the adapter can
        // build its Interstitial without a separate setActivity call.
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public ContentAdapter createRewardedAdapter(Activity activity) {
        AppnextRewardedAdapter adapter = new AppnextRewardedAdapter(this);
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public InlineAdapter createInlineAdapter(
            Context context,
            BannerSizeConfig c,
            boolean forLoadTimeFiltering
    ) {
        return null;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getName() {
        return bbbee.spu("");
    }

    @Override
    public String getVersion(Context context) {
        return bbbee.spu("");
    }

    @Override
    public void loadConfig(Context context, JSONObject givenConfig) throws ConfigParseException {
        // If AppnextConfig throws, the assignment is skipped and config keeps its previous value,
        // which is null on first use.
        this.config = new AppnextConfig(givenConfig);
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public void initialize(Context context) {
    }

    @Override
    public AdProviderConfig getConfig() {
        return this.config;
    }
}
