/*
 * Registers InMobi as a mediation network. loadConfig parses the account id and at once
 * initializes the InMobi SDK with it; the stored config is also what isAvailable tests. The
 * factory methods return interstitial and banner adapters that keep a reference back to this
 * network for its name. Content and native ads are not offered and return null.
 */
package com.bribetra.sdk.mediation.inmobi;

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
import com.inmobi.sdk.InMobiSdk;

import text.TextUtil;

import org.json.JSONObject;

public final class InMobiNetwork implements MediationNetwork {

    private InMobiConfig config = null;

    public InMobiNetwork() {
        // Fails early when the InMobi SDK is not on the classpath.
        InMobiSdk.class.getSimpleName();
    }

    @Override
    public final String getName() {
        return TextUtil.decode("");
    }

    @Override
    public final void loadConfig(Context context, JSONObject jsonObject) throws ConfigParseException {
        // If parsing throws, the assignment does not happen, so config keeps its previous value
        // and the SDK is not initialized.
        this.config = new InMobiConfig(jsonObject);
        // initialize reads config.accountId, so it must come after the assignment above.
        this.initialize(context);
    }

    @Override
    public final boolean isAvailable() {
        return this.config != null;
    }

    @Override
    public final boolean isConfigured() {
        // Returns true even before loadConfig; isAvailable is the check that depends on a parsed
        // config.
        return true;
    }

    @Override
    public final AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public final String getVersion(Context context) {
        return InMobiSdk.getVersion();
    }

    @Override
    public final void initialize(Context context) {
        // Precondition: loadConfig must already have stored a config, since accountId is read from
        // it.
        InMobiSdk.init(context, this.config.accountId);
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        InMobiInterstitialAdapter adapter = new InMobiInterstitialAdapter(this);
        // The activity is set here, so the caller receives an adapter that only needs loadConfig
        // before c().
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    public final ContentAdapter createContentAdapter(Activity activity) {
        return null;
    }

    @Override
    public final MediationAdapter createNativeAd(Context context) {
        return null;
    }

    @Override
    public final BannerAdapter createBannerAdapter(Context context, BannerSizeConfig adConfig, boolean alertOnParseFailure) {
        return new InMobiBannerAdapter(this, context, adConfig, alertOnParseFailure);
    }

}
