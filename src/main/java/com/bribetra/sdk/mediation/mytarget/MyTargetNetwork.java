/*
 * Registers myTarget as a mediation network. loadConfig only parses MyTargetConfig, and the stored
 * config is what isAvailable tests; initialize does no SDK start-up. The factory methods return
 * interstitial, native and banner adapters that hold a reference back to this network. Content ads
 * are not offered and return null.
 */
package com.bribetra.sdk.mediation.mytarget;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.content.ContentAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.my.target.SDKVersion;

import text.TextUtil;

import org.json.JSONObject;

public final class MyTargetNetwork implements MediationNetwork {

    private MyTargetConfig config = null;

    public MyTargetNetwork() {
        // Fails early when the myTarget SDK is not on the classpath.
        SDKVersion.class.getSimpleName();
    }

    @Override
    public final String getName() {
        return TextUtil.decode("");
    }

    @Override
    public final void loadConfig(Context context, JSONObject jsonObject) throws ConfigParseException {
        // If parsing throws, the assignment does not happen and any earlier config stays in place.
        this.config = new MyTargetConfig(jsonObject);
    }

    @Override
    public final boolean isAvailable() {
        return this.config != null;
    }

    @Override
    public final boolean isConfigured() {
        // Returns true whatever the config; isAvailable is the check that depends on loadConfig.
        return true;
    }

    @Override
    public final AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public final String getVersion(Context context) {
        // The version comes from a fixed string rather than from SDKVersion at runtime.
        return TextUtil.decode("");
    }

    @Override
    public final void initialize(Context context) {

    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        MyTargetInterstitialAdapter adapter = new MyTargetInterstitialAdapter(this);
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    public final ContentAdapter createContentAdapter(Activity activity) {
        return null;
    }

    @Override
    public final MediationAdapter createNativeAd(Context context) {
        // The native adapter keeps this context and uses it to create the SDK ad in its c().
        return new MyTargetNativeAdapter(this, context);
    }

    @Override
    public final BannerAdapter createBannerAdapter(Context context, BannerSizeConfig adConfig, boolean alertOnParseFailure) {
        // Banners are handled by MyTargetLoader, which gets the same context, size config and
        // parse-failure flag.
        return new MyTargetLoader(this, context, adConfig, alertOnParseFailure);
    }

}
