/*
 * Mediation network entry for Unity Ads. It holds the UnityConfig parsed by loadConfig and creates
 * interstitial and rewarded adapters, registering each new one as UnityAdsManager's current ad.
 * Banner and native ads are not supported. init(Context) does nothing; the SDK is initialized from
 * each adapter's init, which reads config directly.
 */
package com.bribetra.sdk.mediation.unity;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.ads.banner.BannerOptions;
import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.unity3d.ads.UnityAds;

import text.textutil;

import org.json.JSONObject;

public final class UnityProvider implements MediationNetwork {
    /**
     * Null until loadConfig succeeds; adapters cast and read it in init.
     */
    UnityConfig config = null;

    public UnityProvider() {
        // Touches the Unity Ads class so a missing SDK fails here.
        UnityAds.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBannerAdapter(Context context, BannerOptions options, boolean flag) {
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitialAd(Activity activity) {
        UnityInterstitialAd unityInterstitialAd = new UnityInterstitialAd(this);
        unityInterstitialAd.setActivity(activity);
        // Registration replaces any earlier interstitial, so manager callbacks reach only the most
        // recently created one.
        UnityAdsManager.getInstance().setInterstitial(unityInterstitialAd);
        return unityInterstitialAd;
    }

    @Override
    public final void init(Context context) {
    }

    @Override
    public final void loadConfig(Context context, JSONObject json) throws ConfigParseException {
        // If parsing throws, config keeps its previous value, so isConfigured is unchanged.
        this.config = new UnityConfig(json);
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public final RewardedAdapter createRewardedAd(Activity activity) {
        UnityRewardedAd unityRewardedAd = new UnityRewardedAd(this);
        unityRewardedAd.setActivity(activity);
        // Registration replaces any earlier rewarded ad in the manager.
        UnityAdsManager.getInstance().setRewarded(unityRewardedAd);
        return unityRewardedAd;
    }

    @Override
    public final String getVersion(Context context) {
        return UnityAds.getVersion();
    }

    @Override
    public final MediationAdapter createNativeAdapter(Context context) {
        return null;
    }

    @Override
    public final boolean supportsNative() {
        return false;
    }

    @Override
    public final String getName() {
        return textutil.decode("");
    }
}
