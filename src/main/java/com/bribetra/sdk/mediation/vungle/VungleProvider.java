/*
 * Registers Vungle as a mediation network. configure parses the JSON into VungleSettings and
 * creates one interstitial and one rewarded adapter, each holding a reference back to this
 * provider for its settings. getInterstitialAd and getRewardedAd return those same instances after
 * assigning the given activity, so configure must run before either is called. Banner and native
 * formats are not offered, and initialize does nothing.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.interstitial.BannerAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.vungle.publisher.VunglePub;

import text.textutil;

import org.json.JSONObject;

public final class VungleProvider implements MediationNetwork {

    private VunglePub vunglePub = null;
    private VungleInterstitialAd interstitialAd = null;
    private VungleRewardedAd rewardedAd = null;
    VungleSettings settings = null;

    public VungleProvider() {
        // Fails early when the Vungle SDK is not on the classpath
        VunglePub.class.getSimpleName();
    }

    // == MediationNetwork ==
    @Override
    public final boolean isConfigured() {
        // Becomes true once configure has built the settings; a ConfigParseException from
        // VungleSettings leaves it unchanged.
        return this.settings != null;
    }

    @Override
    public final String getNetworkName() {
        return textutil.spu("");
    }

    @Override
    public final BannerAdapter getInterstitialAd(Activity act) {
        // Each call returns the same adapter and overwrites its activity, so the latest caller's
        // activity is used by its next load.
        this.interstitialAd.activity = act;
        return this.interstitialAd;
    }

    @Override
    public final ContentAdapter getRewardedAd(Activity act) {
        this.rewardedAd.activity = act;
        return this.rewardedAd;
    }

    @Override
    public final boolean isNativeSupported() {
        return false;
    }

    @Override
    public final MediationAdapter getNativeAdapter(Context context) {
        return null;
    }

    @Override
    public final void configure(Context context, JSONObject jsonObject) throws ConfigParseException {
        // If parsing throws, the steps below are skipped and existing adapters are kept.
        this.settings = new VungleSettings(jsonObject);

        // A repeated configure replaces both adapters with new instances whose listeners start out
        // null.
        this.interstitialAd = new VungleInterstitialAd(this);
        this.rewardedAd = new VungleRewardedAd(this);

        this.vunglePub = VunglePub.getInstance();
    }

    @Override
    public final void initialize(Context context) {
    }

    @Override
    public final BannerAd createBannerAd(Context context, BannerSizeConfig adConfig3, boolean enabled) {
        return null;
    }

    @Override
    public final AdProviderConfig getConfig() {
        // Returns the same object as the package-private settings field, which the interstitial's
        // show reads directly.
        return this.settings;
    }

    @Override
    public final String getNetworkInfo(Context context) {
        return textutil.spu("");
    }

}
