/*
 * Serves a single native ad built from JSON settings. parseSettings stores the parsed data,
 * startLoading reports success at once because nothing is fetched, and getAds builds the ad on its
 * first call and returns the same list after that. Clicks and impressions unwrap the mediation ad
 * to its native data, then send a tracking event plus one resource-load event per tracker URL. A
 * click also tries the deep link and then the fallback URL. release unbinds each built ad's view
 * observer and clears the list, so the next getAds builds a fresh ad.
 */
package com.bribetra.sdk.mediation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.event.ClickEvent;
import com.bribetra.sdk.event.ImpressionEvent;
import com.bribetra.sdk.event.resource.ResourceLoadEvent;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.data.ad.AdConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeAd;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.data.ad.NativeAdData;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.prefs.AdvertisingIdStore;
import com.bribetra.sdk.external.launch.ExternalLauncher;
import com.bribetra.sdk.util.external.launch.NativeImpressionTracker;

import app.text.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class NativeAdapter implements MediationAdapter {

    private NetworkAdapter adapter = null;
    private Context context = null;
    private JSONObject settingsJson = null;
    private NativeAdData adData = null;
    private int position;

    /**
     * Receives the immediate load success from startLoading.
     */
    private AdapterListener listener = null;
    private MediationNativeListener nativeListener = null;

    public NativeAdapter(NetworkAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * Holds at most one ad, because getAds adds only when the list is empty and release clears it.
     */
    private List<MediationNativeAd> loadedAds = new ArrayList<>();

    @Override
    public final void loadAd() {
    }

    // ------------------------------------------------------------------------------
    // Interface implementation
    // ------------------------------------------------------------------------------

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void handleClick(Context context, NativeAd ad) {
        // The cast expects the ad that getAds built; any other NativeAd type fails with
        // ClassCastException.
        MediationNativeAd wrapperAd = (MediationNativeAd) ad;
        NativeAdData aniAd = (NativeAdData) wrapperAd.data;

        ExternalLauncher extLauncher = new ExternalLauncher(aniAd);

        // Register the click
        ClickEvent ce = new ClickEvent();
        ce.adFormat = AdFormat.NATIVE;
        // The click event carries the launcher's target, and each of that target's click URLs is
        // then reported as its own resource load.
        ce.target = extLauncher.target;
        ce.placement = TextUtil.text("");
        ce.send();
        for (String url : Collections.unmodifiableList(extLauncher.target.clickUrls)) {
            ResourceLoadEvent rle = new ResourceLoadEvent();
            rle.url = url;
            rle.showLabel = extLauncher.target.showLabel;
            rle.send();
        }

        // and launch.
        boolean success = ExternalLauncher.tryLaunch(context, extLauncher.target.deepLink);
        if (!success) {
            success = ExternalLauncher.tryLaunch(context, extLauncher.target.fallbackUrl);
        }

        // onClicked fires only when one of the two launches succeeded.
        if (success && this.nativeListener != null) {
            this.nativeListener.onClicked(ad);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void trackImpression(NativeAd ad) {
        MediationNativeAd wrapperAd = (MediationNativeAd) ad;
        NativeAdData aniAd = (NativeAdData) wrapperAd.data;

        NativeImpressionTracker impressionTracker = new NativeImpressionTracker(aniAd);

        // Register the impression
        ImpressionEvent ie = new ImpressionEvent();
        ie.adFormat = AdFormat.NATIVE;
        ie.data = impressionTracker.data;
        ie.placement = TextUtil.text("");
        ie.isNative = true;
        ie.send();
        // Each impression URL is sent as its own resource-load event, after the impression event
        // itself.
        for (String url : Collections.unmodifiableList(impressionTracker.data.impressionUrls)) {
            ResourceLoadEvent rle = new ResourceLoadEvent();
            rle.url = url;
            rle.send();
        }
    }

    @Override
    public final void renderView(NativeAd ad, ViewGroup container) {
        MediationNativeAd wrapperAd = (MediationNativeAd) ad;
        wrapperAd.bindView(container, true);
    }

    @Override
    public final void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, because this adapter reports loading only through the AdapterListener.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public final void setCallback(AdEventSink listener) {
    }

    @Override
    public final void setNativeListener(MediationNativeListener listener) {
        this.nativeListener = listener;
    }

    @Override
    public final void parseSettings(JSONObject jsonSettings) throws InvalidConfigException {
        // The JSON is stored first. If NativeAdData throws, settingsJson already holds the new
        // JSON while adData keeps the old data.
        this.settingsJson = jsonSettings;
        this.adData = new NativeAdData(jsonSettings);
    }

    @Override
    public final boolean canShowAt(int postionInViewport) {
        return true;
    }

    @Override
    public final AdConfig getAdData() {
        return this.adData;
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final void destroyAd(NativeAd ad) {
        MediationNativeAd wrapperAd = (MediationNativeAd) ad;
        wrapperAd.destroy();
    }

    @Override
    public final void startLoading() {
        if (this.listener != null) {
            // Success is reported synchronously, even before parseSettings. Readiness is judged
            // separately by isReady from whether adData is set.
            this.listener.onLoaded();
        }
    }

    @Override
    public final boolean isReady() {
        // True once parseSettings has succeeded. It stays true after release, because release does
        // not clear adData.
        return this.adData != null;
    }

    @Override
    public final void release() {
        for (MediationNativeAd ad : this.loadedAds) {
            // Unbinding each view observer detaches the ads from their views before the list is
            // dropped.
            ad.viewObserver.unbind();
        }
        this.loadedAds.clear();
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.adapter;
    }

    @Override
    public final List<MediationNativeAd> getAds() {
        if (this.loadedAds.size() == 0) {
            // Built lazily from the current adData, so a parse after the first getAds has no
            // effect until release empties the list.
            this.loadedAds.add(this.build(this.adData));
        }

        return this.loadedAds;
    }

    @Override
    public final boolean isLoadable() {
        return true;
    }

    // ----------------------------------------------------------------------------------------------------
    // "Private" methods
    // ----------------------------------------------------------------------------------------------------

    private MediationNativeAd build(NativeAdData data) {
        MediationNativeAd ad = new MediationNativeAd<>(this, data);

        ad.title = data.title;
        ad.description = data.description;
        ad.callToAction = data.callToAction;

        ad.rating = data.rating;

        // buildImage returns null for a missing image, so icon and cover are null when the data
        // has none.
        ad.icon = this.buildImage(data, NativeAd.Image.Type.ICON,
                data.icon);
        ad.cover = this.buildImage(data, NativeAd.Image.Type.COVER,
                data.cover);

        return ad;
    }

    private MediationNativeAd.ImageData buildImage(NativeAdData nativeData, NativeAd.Image.Type type, NativeAdData.NativeImageData imgData) {
        if (imgData == null) {
            return null;
        }

        MediationNativeAd.ImageData img = new MediationNativeAd.ImageData(type);

        img.url = imgData.url;
        img.width = imgData.width;
        img.height = imgData.height;

        if (nativeData.showLabel) {
            // When the data asks for a label, the label is the stored advertising id for this
            // context; otherwise label keeps its default.
            img.label = AdvertisingIdStore.getAdvertisingId(this.context);
        }

        return img;
    }

}
