/*
 * Loads StartApp native ads into the NativeAdLoader pipeline. fetchAds requests one ad with
 * 150x150 images, no automatic bitmap download, and keeps the ad object in loadedAds. loadListener
 * turns the first NativeAdDetails into a NativeAdData and hands it to addAd, sends parse failures
 * to notifyError, and sends load failures to dispatchResult. Clicks, impressions and view binding
 * cast the NativeAd back to the NativeAdData built here and delegate to the wrapped details.
 * destroy runs the base cleanup and then empties loadedAds.
 */
package com.bribetra.sdk.mediation.startapp;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.mediation.nativead.NativeAdLoader;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class StartAppNativeAdapter extends NativeAdLoader {

    private StartAppNetwork network = null;
    private Context context = null;
    /**
     * Every ad object created by fetchAds is appended here, and only destroy empties the list.
     */
    private List<StartAppNativeAd> loadedAds = new ArrayList<StartAppNativeAd>();
    private MediationNativeListener listener3 = null;

    public StartAppNativeAdapter(
        StartAppNetwork network,
        Context context
    ) {
        this.network = network;
        this.context = context;
    }

    @Override
    public void setConfig(AdEventSink adEventSink) {
    }

    @Override
    public void setListener(MediationNativeListener mediationNativeListener) {
        this.listener3 = mediationNativeListener;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void configure(JSONObject jsonConf) {
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    protected void handleAd(Object o) {
    }

    @Override
    public void fetchAds() {
        StartAppNativeAd ad = new StartAppNativeAd(this.context);
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        // One ad per request, which matches onReceiveAd reading only index 0.
        nativeAdPreferences.setAdsNumber(1);
        // Only image URLs are used, through createImage, so the SDK is not asked to fetch bitmaps.
        nativeAdPreferences.setAutoBitmapDownload(false);
        // The 150x150 size matches the width and height createImage assigns to ICON images.
        nativeAdPreferences.setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150);
        ad.loadAd(nativeAdPreferences, this.loadListener);
        // The ad is stored before its callback fires, so the list grows by one on each fetchAds
        // call.
        this.loadedAds.add(ad);
    }

    @Override
    public boolean supportsFormat(int format) {
        return false;
    }

    @Override
    public PlacementConfig getMetadata() {
        return null;
    }

    /**
     * The casts assume nativeAd came from this adapter's loadListener, whose NativeAdData wraps a
     * NativeAdDetails. The click goes to the SDK before the mediation listener hears of it.
     */
    @Override
    public void onAdClicked(Context context, NativeAd nativeAd) {
        ((NativeAdDetails) ((NativeAdData) nativeAd).data).sendClick(context);

        if (this.listener3 != null) {
            this.listener3.onAdClicked(nativeAd);
        }
    }

    @Override
    public void onAttached() {
    }

    /**
     * Uses the context given at construction, not one supplied by the caller.
     */
    @Override
    public void reportImpression(NativeAd nativeAd) {
        ((NativeAdDetails) ((NativeAdData) nativeAd).data).sendImpression(this.context);
    }

    @Override
    public void bindView(NativeAd nativeAd, ViewGroup viewGroup) {
        ((NativeAdData) nativeAd).bindView(viewGroup, true);
    }

    @Override
    public void unbindView(NativeAd nativeAd) {
        ((NativeAdData) nativeAd).unbind();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the stored ad objects are released.
        super.destroy();
        this.loadedAds.clear();
    }

    /**
     * Returns null for a null or empty URL, so the ad field stays empty. Only ICON gets fixed
     * 150x150 dimensions: an ICON with a URL gets width 150 and height 150, while a COVER with the
     * same URL keeps ImageData2's default size.
     */
    static NativeAdData.ImageData2 createImage(NativeAd.Image.Type type, String url) {
        NativeAdData.ImageData2 res = null;

        if (url != null && url.length() != 0) {
            res = new NativeAdData.ImageData2(type);
            res.url = url;
            if (type == NativeAd.Image.Type.ICON) {
                res.width = 150;
                res.height = 150;
            }
        }

        return res;
    }

    private AdEventListener loadListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            try {
                // A wrong ad type or an empty ad list throws here, and the catch below reports it
                // through notifyError rather than dispatchResult.
                StartAppNativeAd nativeAd = (StartAppNativeAd) ad;

                NativeAdDetails networkD = nativeAd.getNativeAds().get(0);

                NativeAdData adData = new NativeAdData(StartAppNativeAdapter.this, networkD);

                adData.title = networkD.getTitle();
                adData.description = networkD.getDescription();
                // The call to action is a fixed TextUtil string rather than a value from the ad.
                adData.callToAction = TextUtil.spu("");
                adData.rating = networkD.getRating();
                adData.icon = StartAppNativeAdapter.createImage(
                        NativeAd.Image.Type.ICON,
                        networkD.getImageUrl()
                );
                // The cover comes from the secondary image URL, and the icon from the primary one.
                adData.cover = StartAppNativeAdapter.createImage(
                        NativeAd.Image.Type.COVER,
                        networkD.getSecondaryImageUrl()
                );

                StartAppNativeAdapter.this.addAd(adData);
            } catch (Throwable e) {
                StartAppNativeAdapter.this.notifyError(e);
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Every load failure is reported as NO_FILL through dispatchResult.
            MediationError error = new MediationError(
                    StartAppNativeAdapter.this,
                    MediationError.AdErrorCode.NO_FILL
            );

            StartAppNativeAdapter.this.dispatchResult(error);
        }
    };

}
