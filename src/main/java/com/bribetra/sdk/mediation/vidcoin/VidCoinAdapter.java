/*
 * Registers VidCoin as a mediation network that supplies only content ads; its banner, native and
 * fullscreen factories return null. loadConfig parses the network-level VidCoinConfig, which
 * isConfigured reports and which each VidCoinAd reads through the package-private config field
 * when it loads. createContentAdapter gives each new ad a back-reference to this adapter and the
 * current activity.
 */
package com.bribetra.sdk.mediation.vidcoin;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.fullscreen.FullscreenAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.ContentAdapter;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.vidcoin.sdkandroid.VidCoin;

import text.textutil;

import org.json.JSONObject;

/**
 * VidCoin Ad
 */
public final class VidCoinAdapter implements MediationNetwork {

    /**
     * Null until loadConfig succeeds. If parsing throws, the assignment is skipped and the
     * previous value stays.
     */
    VidCoinConfig config = null;

    public VidCoinAdapter() {
        // Touches the SDK class so that a missing VidCoin SDK fails here
        VidCoin.class.getSimpleName();
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public String getName() {
        return textutil.decode("");
    }

    @Override
    public void loadConfig(Context context, JSONObject jsonConfigObject) throws ConfigParseException {
        this.config = new VidCoinConfig(jsonConfigObject);
    }

    @Override
    public boolean hasExtraFeature() {
        return false;
    }

    @Override
    public AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public String getDescription(Context context) {
        return textutil.decode("");
    }

    @Override
    public BannerAdapter createBannerAdapter(Context context, BannerSizeConfig adConfig3, boolean isTablet) {
        return null;
    }

    @Override
    public MediationAdapter createNativeAdapter(Context context) {
        return null;
    }

    @Override
    public ContentAdapter createContentAdapter(Activity activity) {
        // Each call creates a new ad. All of these ads share this adapter's config and the VidCoin
        // singleton.
        VidCoinAd ad = new VidCoinAd(this);
        ad.setActivity(activity);
        return ad;
    }

    @Override
    public FullscreenAdapter createFullscreenAdapter(Activity activity) {
        return null;
    }

}
