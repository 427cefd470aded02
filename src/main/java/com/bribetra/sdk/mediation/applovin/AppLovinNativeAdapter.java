/*
 * Adapts AppLovin native ads to the mediation MediationAdapter interface. loadAd asks the
 * network's AppLovin SDK for adCount ads, and loadListener turns each returned AppLovinNativeAd
 * into a NativeAdData with its texts, rating and images. It then adds the ad to nativeAds and
 * tells the dispatcher, which forwards load results to the AdapterListener. The view, impression
 * and click methods cast their NativeAd back to NativeAdData and its AppLovin object, so they
 * expect ads built here. setAdCount must be called before loadAd.
 */
package com.bribetra.sdk.mediation.applovin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import app.text.bbbee;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AppLovinNativeAdapter implements MediationAdapter {

    private AppLovinNetwork network = null;
    private Context context = null;

    public AppLovinNativeAdapter(
            AppLovinNetwork network,
            Context context
    ) {
        this.network = network;
        this.context = context;
    }

    private MediationNativeListener listener = null;

    /**
     * Results pile up here across loads and only destroy empties the list; isAdLoaded is true
     * while the list holds at least one entry.
     */
    List<NativeAdData> nativeAds = new ArrayList<>();

    int adCount;
    /**
     * Receives load success and failure from loadListener and forwards them to the AdapterListener
     * set through setAdapterListener.
     */
    AppLovinNativeDispatcher dispatcher = new AppLovinNativeDispatcher(this);

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public void loadAd() {
        this.network.sdk.getNativeAdService().loadNativeAds(
                this.adCount,
                loadListener
        );
    }

    @Override
    public boolean isAdLoaded() {
        return this.nativeAds.size() > 0;
    }

    @Override
    public List<NativeAdData> getNativeAds() {
        return this.nativeAds;
    }

    @Override
    public void unregisterView(NativeAd nativeAd) {
        ((NativeAdData) nativeAd).unbind();
    }

    @Override
    public void destroy() {
        for (NativeAdData ad : this.nativeAds) {
            // Each ad's view observer is unbound before the list is cleared, so no view stays
            // bound to a dropped ad.
            ad.viewObserver.unbind();
        }
        this.nativeAds.clear();
    }

    @Override
    public void trackImpression(NativeAd ad) {
        NativeAdData data = (NativeAdData) ad;
        AppLovinNativeAd applovinNativeAd = (AppLovinNativeAd) data.data;
        // The impression is reported by firing the ad's impression tracking URL asynchronously
        // through the SDK's postback service, with null as the second argument.
        this.network.sdk.getPostbackService().dispatchPostbackAsync(applovinNativeAd.getImpressionTrackingUrl(), null);
    }

    @Override
    public void registerView(NativeAd ad, ViewGroup clickableView) {
        NativeAdData data = (NativeAdData) ad;
        data.bindView(clickableView, true);
    }

    @Override
    public void handleClick(Context context, NativeAd ad) {
        NativeAdData data = (NativeAdData) ad;
        AppLovinNativeAd applovinNativeAd = (AppLovinNativeAd) data.data;

        Uri uri = Uri.parse(applovinNativeAd.getClickUrl());

        try {
            // Launch Uri
            Intent intent = new Intent(bbbee.spu(""), uri);
            // If no activity can handle the intent, startActivity throws before onAdClicked runs,
            // so that click is never reported to the listener.
            context.startActivity(intent);
            if (this.listener != null) {
                this.listener.onAdClicked(ad);
            }
        } catch (ActivityNotFoundException e) {
            // do nothing
        }
    }

    @Override
    public void setNativeListener(MediationNativeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapterListener(AdapterListener listener) {
        // The AdapterListener is stored on the dispatcher rather than on the adapter, because load
        // results only reach it through the dispatcher.
        this.dispatcher.listener = listener;
    }

    @Override
    public void setEventSink(AdEventSink sink) {
    }

    @Override
    public PlacementConfig getAdConfig() {
        return null;
    }

    @Override
    public void setConfig(JSONObject adWaterfallConfig) {
    }

    @Override
    public boolean acceptsPrice(int targetPrice) {
        return false;
    }

    @Override
    public void checkIntegration() {
    }

    /**
     * Called by the AppLovin SDK. Successes are converted and stored, while failures pass the
     * SDK's integer error code to the dispatcher unchanged.
     */
    private AppLovinNativeAdLoadListener loadListener = new AppLovinNativeAdLoadListener() {
        @Override
        public void onNativeAdsLoaded(List nativeAdResponses) {
            // Only the first min(adCount, responses) entries are kept: with adCount 3 and 5
            // responses, indexes 0 to 2 are converted and the other two are ignored.
            int i = 0;
            while (i < Math.min(
                    adCount,
                    nativeAdResponses.size()
            )) {
                AppLovinNativeAd nativeAd = (AppLovinNativeAd) nativeAdResponses.get(i);

                NativeAdData<AppLovinNativeAd> adData = new NativeAdData<AppLovinNativeAd>(
                        AppLovinNativeAdapter.this,
                        nativeAd
                );
                adData.title = nativeAd.getTitle();
                adData.description = nativeAd.getCaptionText();
                adData.callToAction = nativeAd.getCtaText();
                adData.rating = nativeAd.getStarRating();
                adData.icon = AppLovinNativeAdapter.createImage(
                        NativeAd.Image.Type.ICON,
                        nativeAd.getIconUrl()
                );
                adData.cover = AppLovinNativeAdapter.createImage(
                        NativeAd.Image.Type.COVER,
                        nativeAd.getImageUrl()
                );
                nativeAds.add(adData);

                i++;
            }

            // This runs even when no ad was added, for example when adCount is 0, so the listener
            // hears of a load while isAdLoaded still returns false.
            dispatcher.onAdLoaded();
        }

        @Override
        public void onNativeAdsFailedToLoad(int errorCode) {
            dispatcher.onAdError(errorCode);
        }
    };

    static NativeAdData.ImageData2 createImage(
            NativeAd.Image.Type type,
            String url
    ) {
        // A null or empty URL yields no image object, so callers must allow a null icon or cover;
        // otherwise the image carries only its type and URL.
        if (url == null || url.length() == 0) {
            return null;
        } else {
            NativeAdData.ImageData2 img = new NativeAdData.ImageData2(type);
            img.url = url;
            return img;
        }
    }
}
