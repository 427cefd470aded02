/*
 * Entry point for the MoPub integration as a MediationNetwork. It builds banner, interstitial,
 * native and rewarded adapters, each holding a reference back to this network, and it keeps the
 * network-level MoPubConfig. loadConfig stores the parsed config, which isConfigured and getConfig
 * then report. initialize does nothing, and isEnabled always returns true.
 */
package com.bribetra.sdk.mediation.config;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.mopub.common.MoPub;

import text.TextUtil;

import org.json.JSONObject;

public final class MoPubNetwork implements MediationNetwork {

    private MoPubConfig config = null;

    public MoPubNetwork() {
        // Touches the MoPub SDK so that a missing dependency fails here
        MoPub.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBannerAd(Context ctx, BannerSizeConfig size, boolean autoRefresh) {
        return new MoPubBannerAd(this, ctx, size, autoRefresh);
    }

    @Override
    public final InterstitialAdapter createInterstitialAd(Activity activity) {
        // The interstitial and rewarded adapters get their activity through a field set after
        // construction, not through a constructor argument.
        MoPubInterstitialAdapter mi = new MoPubInterstitialAdapter(this);
        mi.activity = activity;
        return mi;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void initialize(Context context) {
    }

    @Override
    public final void loadConfig(Context context, JSONObject config) throws ConfigParseException {
        // If parsing throws, the assignment never happens, so an earlier config, if any, stays in
        // place.
        this.config = new MoPubConfig(config);
    }

    @Override
    public final boolean isConfigured() {
        // True only after a loadConfig call has completed without throwing.
        return this.config != null;
    }

    @Override
    public final MediationAdapter createNativeAd(final Context context) {
        return new MoPubNativeAd(this, context);
    }

    @Override
    public final AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public final ContentAdapter createRewardedAd(Activity activity) {
        MoPubRewardedAdapter ma = new MoPubRewardedAdapter(this);
        ma.activity = activity;
        return ma;
    }

    @Override
    public final String getAdapterName(Context ctx) {
        // Returns a decoded string. getSdkName below is the name that the banner adapter and
        // EventReporter read from this network.
        return TextUtil.decode("");
    }

    @Override
    public final String getSdkName() {
        return TextUtil.decode("");
    }

}
