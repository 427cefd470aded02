/*
 * Describes this network to the mediation layer. It is always available and supported, needs no
 * initialization or configuration, and takes its provider settings from the config manager's
 * current config. Its factory methods create the interstitial, activity banner, context banner and
 * native adapters, passing this network to each as its owner.
 */
package com.bribetra.sdk.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.activity.ActivityAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.ContentAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.model.type.AdSize;

import app.text.TextUtil;

import org.json.JSONObject;

public final class NetworkAdapter implements MediationNetwork {

    @Override
    public final void initialize(Context context) {
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String getNetworkName() {
        return TextUtil.text("");
    }

    @Override
    public final void configure(Context context, JSONObject obj) {
    }

    @Override
    public final AdProviderConfig getSettings() {
        // Each call asks the manager again, so no copy of the settings is kept here.
        return ConfigManager.getInstance().getConfig(true, true).defaultNetwork;
    }

    @Override
    public final String getSdkVersion(Context context) {
        return TextUtil.text("");
    }

    @Override
    public final ContentAdapter createInterstitialAd(Activity activity) {
        InterstitialAdapter ia = new InterstitialAdapter(this);
        // The activity is set directly on the package-visible field, so callers need not call
        // setActivity.
        ia.activity = activity;
        return ia;
    }

    @Override
    public final ActivityAdapter createBannerAd(Activity activity) {
        // Same pattern as the interstitial: the activity is assigned straight onto the new
        // adapter.
        ActivityBannerAdapter aba = new ActivityBannerAdapter(this);
        aba.activity = activity;
        return aba;
    }

    @Override
    public final BannerAdapter createBannerAdapter(Context context, AdSize adSize, boolean isMRECSize) {
        return new ContextBannerAdapter(this, context, adSize, isMRECSize);
    }

    @Override
    public final MediationAdapter createNativeAd(Context context) {
        return new NativeAdapter(this, context);
    }

}
