/*
 * Adapts the Appnext native ad API to the mediation native-ad contract. setConfig parses the
 * placement and setAdCount sets the batch size. loadAd then builds an AppnextAPI and requests that
 * many ads. The anonymous adListener converts each returned AppnextAd into a NativeAdData, appends
 * it to the shared nativeAds list and signals the AdEventDispatcher, which forwards results to the
 * AdapterListener. Impressions and clicks go back through the same AppnextAPI instance, so loadAd
 * must run before recordImpression or performClick, and destroy drops that instance and empties
 * the list.
 */
package com.bribetra.sdk.mediation.appnext;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AppnextNativeAdapter implements MediationAdapter {

	private AppnextNetwork provider = null;

	private Context context = null;
	private AppnextPlacementConfig config = null;
	private JSONObject configJson = null;

	// Appnext support

	private AppnextAPI api = null;
	/**
	 * Filled by adListener and read by isLoaded; getNativeAds hands out this same list object, so
	 * callers see later additions and the clear in destroy.
	 */
	List<NativeAdData> nativeAds = new ArrayList<>();
	/**
	 * Batch size passed to AppnextAdRequest; it stays 0 unless setAdCount runs before loadAd.
	 */
	private int count;

	/**
	 * setAdapterListener writes its listener field directly, so load results reach whichever
	 * AdapterListener was set last.
	 */
	AdEventDispatcher callback = new AdEventDispatcher(this);

	private MediationNativeListener listener = null;

	public AppnextNativeAdapter(AppnextNetwork provider, Context context) {
		this.provider = provider;
		this.context = context;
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
		return true;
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
		this.config = new AppnextPlacementConfig(config);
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
		this.count = adCount;
	}

	@Override
	public void loadAd() {
		// setConfig must have succeeded first; with this.config still null the placementId read
		// throws NullPointerException.
		api = new AppnextAPI(context, this.config.placementId);

		// The listener is attached before loadAds so the results of this request reach adListener.
		api.setAdListener(this.adListener);
		api.setCreativeType(TextUtil.decode(""));

		AppnextAdRequest request = new AppnextAdRequest().setCount(this.count);

		api.loadAds(request);
	}

	@Override
	public boolean isLoaded() {
		// Turns true once at least one ad has been converted; a callback with an empty list still
		// fires onAdLoaded but leaves this false.
		return (this.nativeAds.size() > 0);
	}

	@Override
	public List<NativeAdData> getNativeAds() {
		return this.nativeAds;
	}

	@Override
	public void unregisterView(NativeAd ad) {
		// The cast expects an ad built by toNativeAd; any other NativeAd type throws
		// ClassCastException.
		NativeAdData nativeAd = (NativeAdData) ad;

		nativeAd.unbind();
	}

	@Override
	public void registerView(NativeAd ad, ViewGroup visibleView) {
		NativeAdData nativeAd = (NativeAdData) ad;

		nativeAd.bindView(visibleView, true);
	}

	@Override
	public void recordImpression(NativeAd ad) {
		NativeAdData nativeAd = (NativeAdData) ad;

		// Hands back the AppnextAd that toNativeAd stored as data, so Appnext attributes the
		// impression to that exact ad.
		this.api.adImpression((AppnextAd) nativeAd.data);
	}

	@Override
	public void performClick(Context context, NativeAd ad) {
		NativeAdData nativeAd = (NativeAdData) ad;

		// Appnext is told about the click first; the native listener is notified only if one was
		// set.
		this.api.adClicked((AppnextAd) nativeAd.data);

		// relais
		if (this.listener != null) this.listener.onAdClicked(ad);
	}

	@Override
	public void destroy() {
		this.api = null;
		// After clearing, isLoaded returns false until a new load delivers ads.
		this.nativeAds.clear();
	}

	/**
	 * Copies title and description and parses the store rating. For "4.5" the rating becomes 4.5f.
	 * For null or non-numeric text parseFloat throws, the error is swallowed and rating keeps its
	 * default. Icon and cover come from createImage, so either may be null.
	 */
	final NativeAdData<AppnextAd> toNativeAd(AppnextAd appnextAd) {
		NativeAdData<AppnextAd> ret = new NativeAdData<>(this, appnextAd);

		ret.title = appnextAd.getAdTitle();
		ret.description = appnextAd.getAdDescription();

		// The call-to-action is a fixed decoded string, not a value read from the ad.
		ret.callToAction = TextUtil.decode("");

		try {
			ret.rating = Float.parseFloat(appnextAd.getStoreRating());
		} catch (Throwable ignore) {
		}

		ret.icon = createImage(NativeAd.Image.Type.ICON, appnextAd.getImageURL());
		ret.cover = createImage(NativeAd.Image.Type.COVER, appnextAd.getWideImageURL());

		return ret;
	}

	/**
	 * Returns null for a null or empty URL, so an ad without that image gets no Image object
	 * rather than one with a blank url.
	 */
	private static NativeAdData.ImageData2 createImage(NativeAd.Image.Type type, String url) {
		NativeAdData.ImageData2 ret = null;

		if (url != null && url.length() != 0) {
			ret = new NativeAdData.ImageData2(type);
			ret.url = url;
		}

		return ret;
	}

	private AppnextAPI.AppnextAdListener adListener = new AppnextAPI.AppnextAdListener() {

		@Override
		public void onAdsLoaded(ArrayList<AppnextAd> nativeAds) {
			// Ads are appended in delivery order, and ads from successive callbacks accumulate in
			// the same list until destroy clears it.
			for (AppnextAd myAppnextNativeAd : nativeAds) {
				AppnextNativeAdapter.this.nativeAds.add(AppnextNativeAdapter.this.toNativeAd(myAppnextNativeAd));
			}
			// Fires once per batch, after every ad in it has been converted.
			AppnextNativeAdapter.this.callback.onAdLoaded();
		}

		@Override
		public void onError(String error) {
			// The Appnext error text is passed on unchanged.
			AppnextNativeAdapter.this.callback.onAdError(error);
		}

	};

}
