/*
 * Acts as the entry point for the Flurry mediation network. configure parses the unit id and
 * initializes FlurryAgent with it. The factory methods create banner, interstitial, rewarded and
 * native adapters tied to this network. The banner and native adapters start the shared session
 * helper on load and stop it on destroy.
 */
package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedVideoAdapter;
import com.bribetra.sdk.model.banner.BannerSize;
import com.flurry.android.FlurryAgent;

import text.StringDecoder;

import org.json.JSONObject;

public final class FlurryNetwork implements MediationNetwork {

    private FlurryInterstitialConfig config = null;
    /**
     * A single helper shared by every adapter this network creates.
     */
    FlurrySessionHelper helper = new FlurrySessionHelper();

    public FlurryNetwork() {
        // References FlurryAgent when the network is created
        FlurryAgent.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBannerAdapter(Context context, BannerSize adConfig, boolean autoShow) {
        return new FlurryBannerAdapter(this, context, adConfig, autoShow);
    }

    @Override
    public final InterstitialAdapter createInterstitialAdapter(
            Activity activity) {
        FlurryInterstitialAdapter adapter = new FlurryInterstitialAdapter(this);
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public final void initFlurry(Context context) {
        // Needs config to be set. configure assigns it just before calling here, so calling
        // initFlurry first would dereference a null config.
        FlurryAgent.init(context, this.config.unitId);
        // Turns off Flurry's uncaught-exception capture and Pulse before any ads load.
        FlurryAgent.setCaptureUncaughtExceptions(false);
        FlurryAgent.setPulseEnabled(false);
    }

    @Override
    public final void configure(Context context, JSONObject rawConfig)
            throws ConfigParseException {
        // If parsing throws, config keeps its previous value and Flurry is not initialized.
        this.config = new FlurryInterstitialConfig(rawConfig);

        this.initFlurry(context);
    }

    @Override
    public final boolean isConfigured() {
        // True once configure has parsed a config successfully.
        return this.config != null;
    }

    @Override
    public final AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public final RewardedVideoAdapter createRewardedAdapter(Activity activity) {
        FlurryRewardedAdapter adapter = new FlurryRewardedAdapter(this);
        adapter.activity = activity;
        return adapter;
    }


    @Override
    public final String getVersion(Context context) {
        // Reports the FlurryAgent library's release version.
        return FlurryAgent.getReleaseVersion();
    }

    @Override
    public final MediationAdapter createNativeAdapter(Context context) {
        return new FlurryNativeAdapter(this, context);
    }

    @Override
    public final boolean supportsVideo() {
        return true;
    }

    @Override
    public final String getName() {
        return StringDecoder.decode("");
    }
}
