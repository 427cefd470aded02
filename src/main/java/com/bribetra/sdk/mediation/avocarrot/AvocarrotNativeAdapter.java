/*
 * Adapts Avocarrot's AvocarrotCustom native API. loadAd combines the provider's account id with
 * this placement's id and requests adCount ads. adListener maps each CustomModel into a
 * NativeAdData, stores it in nativeAds and then reports success through AvocarrotResultNotifier.
 * An exception while mapping becomes an UNKNOWN MediationError instead. registerView adds an
 * AdChoicesView to the visible view and binds through the API, and unregisterView finds that view
 * again, removes it and unbinds. Clicks go through api.handleClick, while recordImpression does
 * nothing and tracksImpressions returns false.
 */
package com.bribetra.sdk.mediation.avocarrot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.avocarrot.androidsdk.AdError;
import com.avocarrot.androidsdk.AvocarrotCustom;
import com.avocarrot.androidsdk.AvocarrotCustomListener;
import com.avocarrot.androidsdk.CustomModel;
import com.avocarrot.androidsdk.ui.AdChoicesView;

import text.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public final class AvocarrotNativeAdapter implements MediationAdapter {

	private AvocarrotAdapter provider = null;

	private Context context = null;
	private AvocarrotPlacementConfig config = null;
	private JSONObject configJson = null;
	private int adCount;

	// Avocarrot support

	private AvocarrotCustom api = null;
	/**
	 * isLoaded is true while this list is non-empty, and getNativeAds returns it directly; ads
	 * from successive loads accumulate here.
	 */
	List<NativeAdData> nativeAds = new ArrayList<>();

	AvocarrotResultNotifier callback = null;

	private MediationNativeListener listener = null;

	public AvocarrotNativeAdapter(AvocarrotAdapter provider, Context context) {
		this.provider = provider;
		this.context = context;

		this.callback = new AvocarrotResultNotifier(this);
	}

	@Override
	public void checkIntegration() {
	}

	@Override
	public void setEventSink(AdEventSink sink) {
	}

	@Override
	public boolean handlesStatus(int statusCode) {
		return false;
	}

	@Override
	public boolean tracksImpressions() {
		return false;
	}

	@Override
	public void setAdapterListener(AdapterListener listener) {
		this.callback.listener = listener;
	}

	@Override
	public void setNativeListener(MediationNativeListener listener) {
		this.listener = listener;
	}

	@Override
	public void setConfig(JSONObject config) throws InvalidConfigException {
		this.config = new AvocarrotPlacementConfig(config);
		this.configJson = config;
	}

	@Override
	public PlacementConfig getConfig() {
		return this.config;
	}

	@Override
	public MediationNetwork getNetwork() {
		return this.provider;
	}

	@Override
	public void setAdCount(int adCount) {
		this.adCount = adCount;
	}

	@Override
	public void loadAd() {
		// Needs the provider's config to be set; with it null, reading placementId throws
		// NullPointerException.
		AvocarrotAdapterConfig config = (AvocarrotAdapterConfig) this.provider.config;
		this.api = new AvocarrotCustom(
				this.context, config.placementId, this.config.placementId
		);

		this.api.setListener(adListener);
		this.api.setSandbox(false);
		this.api.setLogger(true, TextUtil.decode(""));

		// adCount is 0 unless setAdCount ran before loadAd.
		this.api.loadAds(this.adCount);
	}

	@Override
	public boolean isLoaded() {
		return (this.nativeAds.size() > 0);
	}

	@Override
	public List<NativeAdData> getNativeAds() {
		return this.nativeAds;
	}

	@Override
	public void unregisterView(NativeAd ad) {
		// The cast expects an ad created by this adapter's listener; any other NativeAd type
		// throws ClassCastException.
		NativeAdData nativeAd = (NativeAdData) ad;

		Stack<ViewGroup> queue = new Stack<>();
		// When container is null the search is skipped and only unbind runs.
		ViewGroup rootView = nativeAd.viewObserver.container;

		AdChoicesView adChoicesView = null;

		// depth-first search for the first AdChoicesView under the root view
		if (rootView != null) {
			queue.add(rootView);

			// The label lets break leave both loops at the first match. Every child of a popped
			// parent is tested before any of them is descended into. For example, if root holds
			// [groupA, adChoices], groupA is pushed, adChoices then matches, and the search stops
			// without entering groupA.
			search:
			while (!queue.isEmpty()) {
				ViewGroup parent = queue.pop();

				for (int i = 0; i < parent.getChildCount(); ++i) {
					View child = parent.getChildAt(i);

					if (AdChoicesView.class.isAssignableFrom(child.getClass())) {
						adChoicesView = (AdChoicesView) child;
						break search;
					}

					if (child instanceof ViewGroup) {
						queue.add((ViewGroup) child);
					}
				}
			}
		}

		// Removal is requested on the root container.
		if (adChoicesView != null) rootView.removeView(adChoicesView);

		nativeAd.unbind();
	}

	@Override
	public void registerView(NativeAd ad, ViewGroup visibleView) {
		NativeAdData nativeAd = (NativeAdData) ad;

		// A fresh AdChoicesView is added to the visible view on each registerView and handed to
		// bindView, so Avocarrot can render its label into it.
		AdChoicesView adChoicesView = new AdChoicesView(visibleView.getContext());
		adChoicesView.setLayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT
				)
		);

		visibleView.addView(adChoicesView);

		// Binding goes through the API before the generic bindView on the ad.
		this.api.bindView((CustomModel) nativeAd.data, visibleView, adChoicesView);

		nativeAd.bindView(visibleView, true);

		// Hidden after binding but left in the hierarchy, which is what lets unregisterView find
		// it later.
		adChoicesView.setVisibility(View.GONE);
	}

	@Override
	public void recordImpression(NativeAd ad) {
	}

	@Override
	public void performClick(Context context, NativeAd ad) {
		NativeAdData nativeAd = (NativeAdData) ad;

		// Avocarrot handles the click first; the native listener is notified only if one was set.
		this.api.handleClick((CustomModel) nativeAd.data);

		// relais
		if (this.listener != null) this.listener.onAdClicked(ad);
	}

	@Override
	public void destroy() {
		// api is null if loadAd never ran, hence the check.
		if (this.api != null) this.api.clear();
	}

	private AvocarrotCustomListener adListener = new AvocarrotCustomListener() {

		@Override
		public void onAdImpression() {
			super.onAdImpression();
		}

		// Maps each ad in order. The rating is copied only when the SDK supplies one, so otherwise
		// rating keeps its default. Icon and cover may be null, following createImage.
		public void onAdLoaded(List<CustomModel> ads) {
			try {
				for (CustomModel ad : ads) {
					NativeAdData nativeAd = new NativeAdData<>(AvocarrotNativeAdapter.this, ad);

					// title
					nativeAd.title = ad.getTitle();

					// description
					nativeAd.description = ad.getDescription();

					// cta
					nativeAd.callToAction = ad.getCTAText();

					// rating
					if (ad.getRating() != null) nativeAd.rating = ad.getRating().floatValue();

					// icon
					nativeAd.icon = createImage(NativeAd.Image.Type.ICON, ad.getIconUrl());

					// cover
					nativeAd.cover = createImage(NativeAd.Image.Type.COVER, ad.getImageUrl());

					AvocarrotNativeAdapter.this.nativeAds.add(nativeAd);
				}
				// Success is reported once, after every ad is mapped. If mapping throws partway,
				// ads already added stay in nativeAds while a failure is reported.
				AvocarrotNativeAdapter.this.callback.notifySuccess();
			} catch (Throwable e) {
				// Goes to the listener directly because notifyFailure only takes an AdError and
				// cannot carry the caught Throwable.
				AdapterListener listener = AvocarrotNativeAdapter.this.callback.listener;
				if (listener != null) {
					listener.onAdFailed(
							new MediationError(
									AvocarrotNativeAdapter.this,
									MediationError.AdErrorCode.UNKNOWN,
									e
							)
					);
				}
			}
		}

		public void onAdError(AdError error) {
			AvocarrotNativeAdapter.this.callback.notifyFailure(error);
		}

	};

	/**
	 * Returns null for a null or empty URL, so an ad missing that image has no Image object.
	 */
	static NativeAdData.ImageData2 createImage(NativeAd.Image.Type type, String url) {
		NativeAdData.ImageData2 ret = null;

		if (url != null && url.length() != 0) {
			ret = new NativeAdData.ImageData2(type);
			ret.url = url;
		}

		return ret;
	}

}
