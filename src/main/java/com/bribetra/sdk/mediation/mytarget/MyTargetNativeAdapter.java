/*
 * Adapts a myTarget NativeAd to the mediation native-ad interface. After loadConfig parses a
 * LongConfig, c() creates the SDK ad with image auto-loading off and loads it; onLoad then sets
 * loaded and reports success through MyTargetLoadResultHandler. getAds lazily turns the SDK promo
 * banner into one NativeAdData cached in nativeAds, and attachAd and detachAd bind that data and
 * register its view with the SDK object. e() detaches the listener and clears the cache, so data
 * from a later load is rebuilt.
 */
package com.bribetra.sdk.mediation.mytarget;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.models.ImageData;

import text.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class MyTargetNativeAdapter implements MediationAdapter {

    private MyTargetNetwork network = null;
    private Context context = null;
    private NativeAd nativeAd = null;
    /**
     * Holds at most one entry: it is filled on the first getAds call after a load and emptied by
     * e().
     */
    List<NativeAdData> nativeAds = new ArrayList<>();
    boolean loaded = false;

    private LongConfig config = null;
    private JSONObject rawConfig = null;
    private int index;

    MyTargetLoadResultHandler errorHandler = new MyTargetLoadResultHandler(this);
    MediationNativeListener listener = null;

    public MyTargetNativeAdapter(MyTargetNetwork network, Context context) {
        this.network = network;
        this.context = context;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void loadConfig(JSONObject jsonObject) throws InvalidConfigException {
        // A null object becomes MissingConfigException with the network name, while a malformed
        // one fails inside LongConfig.
        if (jsonObject == null) {
            throw new MissingConfigException(this.network.getName());
        }
        this.rawConfig = jsonObject;
        this.config = new LongConfig(jsonObject);
    }

    @Override
    public final void setNativeListener(MediationNativeListener mediationNativeListener) {
        this.listener = mediationNativeListener;
    }

    @Override
    public final void setLoadListener(AdapterListener adapterListener) {
        this.errorHandler.listener = adapterListener;
    }

    @Override
    public final void setEventSink(AdEventSink adEventSink) {

    }

    @Override
    public final void attachAd(com.bribetra.sdk.NativeAd nativeAd, ViewGroup viewGroup) {
        // The cast relies on the ad coming from this adapter's getAds, whose data field holds the
        // SDK NativeAd.
        NativeAdData nativeAdData = (NativeAdData) nativeAd;
        nativeAdData.bindView(viewGroup, false);
        ((NativeAd) nativeAdData.data).registerView(viewGroup);
    }

    @Override
    public final void detachAd(com.bribetra.sdk.NativeAd nativeAd) {
        NativeAdData nativeAdData = (NativeAdData) nativeAd;
        // Undoes attachAd in the same order: the data is unbound, then the SDK view is
        // unregistered.
        nativeAdData.unbind();
        ((NativeAd) nativeAdData.data).unregisterView();
    }

    @Override
    public final boolean a(int age) {
        return false;
    }

    @Override
    public final void performClick(Context context, com.bribetra.sdk.NativeAd nativeAd) {

    }

    @Override
    public final void onImpression(com.bribetra.sdk.NativeAd nativeAd) {

    }

    @Override
    public final PlacementConfig getConfig() {
        return this.config;
    }

    @Override
    public final void setAdCount(int index) {
        this.index = index;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void c() {
        // loadConfig must have run first. The long from the config is cast to int for the SDK
        // constructor, and the third argument is left null.
        this.nativeAd = new NativeAd((int) this.config.duration, this.context, null);
        // Auto image loading is switched off; toImage copies only url, width and height from the
        // SDK image data.
        this.nativeAd.setAutoLoadImages(false);
        this.nativeAd.setListener(this.adListener);
        this.nativeAd.load();
    }

    @Override
    public final boolean isReady() {
        // getBanner must also be non-null, because getAds reads the banner without a check.
        return this.nativeAd != null && this.loaded && this.nativeAd.getBanner() != null;
    }

    @Override
    public final void e() {
        if (this.nativeAd != null) {
            // The listener is detached before the reference is dropped, so late callbacks from the
            // old ad do not reach this adapter.
            this.nativeAd.setListener(null);
        }
        // Emptying the cache makes the next getAds build its entry from the next loaded ad.
        this.nativeAds.clear();
        this.nativeAd = null;
    }

    @Override
    public final List<NativeAdData> getAds() {
        // Builds data only when the cache is empty, so repeated calls after one load return the
        // same single NativeAdData.
        if (this.nativeAds.size() == 0) {
            NativeAdData<NativeAd> nativeAdData = new NativeAdData<>(this, this.nativeAd);
            // Precondition: isReady must hold, since nativeAd and its banner are dereferenced
            // here; the banner is then cast to NativePromoBanner.
            NativePromoBanner promoBanner = (NativePromoBanner)this.nativeAd.getBanner();
            nativeAdData.title = promoBanner.getTitle();
            nativeAdData.description = promoBanner.getDescription();
            nativeAdData.callToAction = promoBanner.getCtaText();
            // The rating is copied only for one navigation type; for any other type the field
            // keeps the value NativeAdData gives it.
            if (promoBanner.getNavigationType().equals(TextUtil.decode(""))) {
                nativeAdData.rating = promoBanner.getRating();
            }
            nativeAdData.icon = toImage(com.bribetra.sdk.NativeAd.Image.Type.ICON, promoBanner.getIcon());
            nativeAdData.cover = toImage(com.bribetra.sdk.NativeAd.Image.Type.COVER, promoBanner.getImage());
            this.nativeAds.add(nativeAdData);
        }
        return this.nativeAds;
    }

    @Override
    public final boolean h() {
        return false;
    }

    private NativeAd.NativeAdListener adListener = new NativeAd.NativeAdListener() {
        @Override
        public void onLoad(com.my.target.core.facades.b nativeAd) {
            MyTargetNativeAdapter.this.loaded = true;
            MyTargetNativeAdapter.this.errorHandler.notifySuccess();
        }

        @Override
        public void onNoAd(String reason, com.my.target.core.facades.b nativeAd) {
            MyTargetNativeAdapter.this.errorHandler.notifyFailure(reason);
        }

        @Override
        public void onClick(com.my.target.core.facades.b nativeAd) {
            if (MyTargetNativeAdapter.this.listener != null) {
                // Clicks are reported against the first cached entry, the one built by getAds.
                MyTargetNativeAdapter.this.listener.onAdClicked(MyTargetNativeAdapter.this.nativeAds.get(0));
            }
        }
    };

    /**
     * Converts SDK image data into the mediation image type. A null input yields null, so a
     * missing icon or cover leaves that field null.
     */
    private static NativeAdData.ImageData2 toImage(com.bribetra.sdk.NativeAd.Image.Type type, ImageData imageData) {
        NativeAdData.ImageData2 image = null;
        if (imageData != null) {
            image = new NativeAdData.ImageData2(type);
            image.url = imageData.getUrl();
            image.width = imageData.getWidth();
            image.height = imageData.getHeight();
        }
        return image;
    }

}
