/*
 * Plugs the AppLovin SDK into mediation as a network that serves native ads only. loadConfig
 * parses the JSON into an AppLovinConfig and then fetches the SDK instance. createNativeAdapter
 * calls initialize itself when sdk is still null, then builds the adapter with this network and
 * the caller's context. isConfigured reflects only whether a config was parsed.
 */
package com.bribetra.sdk.mediation.applovin;

import text.textutil;

import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;

/**
 * AppLovin network: native ads only.
 */
public final class AppLovinNetwork implements MediationNetwork {

    /**
     * Stays null until a loadConfig parse succeeds; a parse that throws leaves the previous value
     * in place.
     */
    AppLovinConfig config = null;
    AppLovinSdk sdk = null;

    public AppLovinNetwork() {
        // Fails here when the AppLovin SDK is not on the classpath
        AppLovinSdk.class.getSimpleName();
    }

    @Override
    public String getName() {
        return textutil.decode("");
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public AdProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public void loadConfig(Context context, JSONObject jsonConfig) throws ConfigParseException {
        this.config = new AppLovinConfig(jsonConfig);
        this.initialize(context);
    }

    @Override
    public void initialize(Context context) {
        this.sdk = AppLovinSdk.getInstance(context);
    }

    @Override
    public boolean supportsNative() {
        return true;
    }

    @Override
    public MediationAdapter createNativeAdapter(Context context) {
        // Covers adapters requested before loadConfig, or after a loadConfig whose parse threw and
        // so never reached initialize.
        if (this.sdk == null) {
            this.initialize(context);
        }
        return new AppLovinNativeAdapter(this, context);
    }
}
