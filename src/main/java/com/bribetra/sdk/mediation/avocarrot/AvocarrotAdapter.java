/*
 * Avocarrot's network-level entry point. It holds the account-level config from setConfig and
 * builds the interstitial and native adapters, passing itself so their loadAd can read
 * config.placementId. Activity and inline adapters are not offered and come back as null. There is
 * no initialization step, so isConfigured only reflects whether a setConfig call has succeeded.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.config.ConfigParseException;
import com.bribetra.sdk.mediation.AdProviderConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.activity.ActivityAdAdapter;
import com.bribetra.sdk.mediation.interstitial.BannerAdapter;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.avocarrot.androidsdk.Avocarrot;

import text.TextUtil;

import org.json.JSONObject;

public final class AvocarrotAdapter implements MediationNetwork {

	{
		// Referencing the Avocarrot class here makes construction fail with NoClassDefFoundError
		// when the SDK is not on the classpath.
		Avocarrot.class.getSimpleName();
	}

	/**
	 * Package-private so both adapters' loadAd can cast and read it. It is null until setConfig
	 * succeeds, and a throwing setConfig leaves the earlier value in place.
	 */
	AvocarrotAdapterConfig config = null;

	@Override
	public String getName() {
		return TextUtil.decode("");
	}

	@Override
	public boolean requiresInitialization() {
		return false;
	}

	@Override
	public boolean isConfigured() {
		return (this.config != null);
	}

	@Override
	public String getSdkVersion(Context context) {
		return Avocarrot.getSDKVersion();
	}

	@Override
	public void initialize(Context context) {
	}

	@Override
	public void setConfig(Context context, JSONObject config) throws ConfigParseException {
		this.config = new AvocarrotAdapterConfig(config);
	}

	@Override
	public AdProviderConfig getConfig() {
		return this.config;
	}

	@Override
	public BannerAdapter createInterstitialAdapter(Activity activity) {
		// The activity is set right away because the interstitial's checkIntegration, loadAd and
		// show all use it.
		AvocarrotInterstitialAdapter ret = new AvocarrotInterstitialAdapter(this);
		ret.setActivity(activity);
		return ret;
	}

	@Override
	public ActivityAdAdapter createActivityAdAdapter(Activity activity) {
		return null; // non supporté
	}

	@Override
	public com.bribetra.sdk.mediation.inline.InlineAdAdapter createInlineAdapter(Context context, com.bribetra.sdk.cache.BannerSizeConfig placementConfig, boolean maxOneAdPerSession) {
		return null; // non supporté
	}

	@Override
	public MediationAdapter createNativeAdapter(Context context) {
		AvocarrotNativeAdapter ret = new AvocarrotNativeAdapter(this, context);
		return ret;
	}

}
