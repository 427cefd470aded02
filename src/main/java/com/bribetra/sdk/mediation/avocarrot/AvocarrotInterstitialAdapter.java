/*
 * Wraps AvocarrotInterstitial as a BannerAdapter. The adapter needs three things set: the
 * provider's account config, its own placement config and an activity. loadAd builds the
 * interstitial, attaches interstitialListener and starts loading, and load results go through
 * AvocarrotResultNotifier to the AdapterListener. show sets showRequested, which decides where
 * later SDK errors go: before show they count as load failures, after it they go to the
 * InterstitialListener. Display, dismiss and click events are relayed to the InterstitialListener
 * only when one is set.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.app.Activity;

import com.bribetra.sdk.exception.adapter.AdDisplayException;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.interstitial.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialListener;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.cache2.ManifestChecker;
import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotInterstitial;
import com.avocarrot.androidsdk.AvocarrotInterstitialListener;

import text.TextUtil;

import org.json.JSONObject;

public final class AvocarrotInterstitialAdapter implements BannerAdapter {

	private AvocarrotAdapter provider = null;
	Activity activity = null;

	private AvocarrotInterstitial instance = null;
	/**
	 * Set by show and never reset here, so once any show has been attempted every later error
	 * takes the display path.
	 */
	boolean showRequested = false;
	private AvocarrotPlacementConfig config = null;

	AvocarrotResultNotifier notifier = null;
	InterstitialListener listener = null;

	public AvocarrotInterstitialAdapter(AvocarrotAdapter provider) {
		this.provider = provider;
		this.notifier = new AvocarrotResultNotifier(this);
	}

	@Override
	public void checkIntegration() {
		// The checks run against this.activity, so setActivity must come first; verify runs after
		// all checks are registered.
		ManifestChecker checker = new ManifestChecker(
				TextUtil.decode(""),
				this.activity
		);

		checker.checkPackage(TextUtil.decode(""));
		checker.checkPackage(TextUtil.decode(""));
		checker.checkActivity(TextUtil.decode(""), null);

		checker.verify();
	}

	@Override
	public void setEventSink(AdEventSink sink) {
	}

	@Override
	public boolean handlesStatus(int statusCode) {
		return false;
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void setAdapterListener(AdapterListener listener) {
		this.notifier.listener = listener;
	}

	@Override
	public void setInterstitialListener(InterstitialListener listener) {
		this.listener = listener;
	}

	@Override
	public void setConfig(JSONObject config) throws InvalidConfigException {
		this.config = new AvocarrotPlacementConfig(config);
	}

	@Override
	public PlacementConfig getConfig() {
		return this.config;
	}

	@Override
	public void loadAd() {
		// Needs provider.setConfig to have succeeded; otherwise the cast yields null and reading
		// placementId throws NullPointerException.
		final AvocarrotAdapterConfig config = (AvocarrotAdapterConfig) this.provider.config;
		this.instance = new AvocarrotInterstitial(
				this.activity, config.placementId, this.config.placementId
		);

		this.instance.setSandbox(false);
		this.instance.setLogger(true, TextUtil.decode(""));

		// The listener is attached before loadAd so the load result is not missed.
		this.instance.setListener(this.interstitialListener);
		this.instance.loadAd();
	}

	@Override
	public boolean isLoaded() {
		// False before loadAd and after destroy, since instance is null then.
		return (this.instance != null && this.instance.isReady());
	}

	@Override
	public void destroy() {
		// Nulling instance after clear makes isLoaded report false from then on.
		if (this.instance != null) this.instance.clear();
		this.instance = null;
	}

	@Override
	public MediationNetwork getNetwork() {
		return this.provider;
	}

	@Override
	public void show() {
		// Set before the activity check, so even a show that throws below sends later errors to
		// the display path.
		this.showRequested = true;
		// A finishing or destroyed activity is refused with AdDisplayException before the SDK is
		// asked to show.
		if (AppContextProvider.isFinishing(this.activity) || AppContextProvider.isDestroyed(this.activity)) {
			throw new AdDisplayException(
					TextUtil.decode("")
			);
		}
		try {
			this.instance.showAd();
		} catch (IllegalStateException e) {
			// Only an IllegalStateException whose message starts with the decoded prefix becomes
			// AdDisplayException; any other, including one with a null message, is rethrown
			// unchanged.
			if (e.getMessage() != null &&
					e.getMessage().startsWith(TextUtil.decode(""))) {
				throw new AdDisplayException(
						TextUtil.decode("")
				);
			} else throw e;
		}
	}

	private final AvocarrotInterstitialListener interstitialListener = new AvocarrotInterstitialListener() {

		public void onAdLoaded() {
			notifier.notifySuccess();
		}

		public void onAdError(AdError error) {
			// showRequested separates a failed load, reported to the AdapterListener, from a
			// failure after show was called.
			if (!AvocarrotInterstitialAdapter.this.showRequested) {
				// pendant le chargement
				notifier.notifyFailure(error);
			} else {
				// pendant l'affichage
				if (AvocarrotInterstitialAdapter.this.listener != null) {
					// buildError wraps the SDK error as an UNKNOWN MediationError whose message is
					// the error's name.
					AvocarrotInterstitialAdapter.this.listener.onAdError(
							AvocarrotInterstitialAdapter.this, notifier.buildError(error)
					);
				}
			}
		}

		public void onAdDisplayed() {
			if (AvocarrotInterstitialAdapter.this.listener != null) {
				AvocarrotInterstitialAdapter.this.listener.onAdDisplayed();
			}
		}

		public void onAdDismissed() {
			if (AvocarrotInterstitialAdapter.this.listener != null) {
				AvocarrotInterstitialAdapter.this.listener.onAdDismissed(
						AvocarrotInterstitialAdapter.this
				);
			}
		}

		public void onAdClicked() {
			if (AvocarrotInterstitialAdapter.this.listener != null) {
				AvocarrotInterstitialAdapter.this.listener.onAdClicked(
						AvocarrotInterstitialAdapter.this
				);
			}
		}
	};

}
