/*
 * Collects up to adLimit MoPub static native ads into a list of NativeAdData for the mediation
 * layer. loadAd starts one request, and each successful load appends its ad and issues another
 * request until the list reaches adLimit, so requests run one after another through the shared
 * networkListener. The AdapterListener is told when the chain stops: onAdLoaded if at least one ad
 * is held, or onAdFailed with a mapped error only while the list is empty. loadConfig must run
 * before loadAd, because requests read the unit id from the parsed config. Rendering, clicks,
 * impressions and teardown are delegated to the stored ads.
 */
package com.bribetra.sdk.mediation.config;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd.Image.Type;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationAdapter;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.cache2.ManifestChecker;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.StaticNativeAd;

import text.TextUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class MoPubNativeAd implements MediationAdapter {

    private MoPubNetwork network = null;
    private Context context = null;
    private NativeConfig config = null;
    private JSONObject configJson = null;
    /**
     * Target number of distinct ads. With a value of zero or one, the first stored ad already
     * meets it and no further request is made.
     */
    int adLimit;
    /**
     * Shared by the network listener, getAds, isReady and destroy. getAds returns this same list,
     * not a copy.
     */
    List<NativeAdData> ads = new ArrayList();
    AdapterListener callback = null;
    private MediationNativeListener clickListener = null;
    MoPubNative.MoPubNativeNetworkListener networkListener = new MoPubNative.MoPubNativeNetworkListener() {
        @Override
        public final void onNativeLoad(NativeAd ad) {
            StaticNativeAd nativeAd;
            try {
                // The cast relies on the static renderer registered in requestAds. Any exception
                // in this block is handled by the catch below.
                nativeAd = (StaticNativeAd) ad.getBaseNativeAd();
                NativeAdData<StaticNativeAd> data = new NativeAdData(MoPubNativeAd.this, nativeAd);
                data.title = nativeAd.getTitle();
                data.description = nativeAd.getText();
                data.callToAction = nativeAd.getCallToAction();
                // Rating is set only when MoPub supplies one; otherwise it keeps the NativeAdData
                // default.
                if (nativeAd.getStarRating() != null) {
                    data.rating = nativeAd.getStarRating().floatValue();
                }

                // createImage returns null for a missing or empty URL, so icon and cover may each
                // be null.
                data.icon = MoPubNativeAd.createImage(Type.ICON, nativeAd.getIconImageUrl());
                data.cover = MoPubNativeAd.createImage(Type.COVER, nativeAd.getMainImageUrl());

                // An ad with the same title and call to action is treated as a duplicate
                boolean bool;
                bool = false;
                for (NativeAdData nad : MoPubNativeAd.this.ads) {
                    if (((StaticNativeAd) nad.data).getTitle().equals(((StaticNativeAd) data.data).getTitle()) && ((StaticNativeAd) nad.data).getCallToAction().equals(((StaticNativeAd) data.data).getCallToAction())) {
                        bool = true;
                        break;
                    }
                }

                // A duplicate is dropped and ends the chain: the listener hears a successful load
                // with the ads already held, and no further request is made.
                if (bool) {
                    if (MoPubNativeAd.this.callback != null) {
                        MoPubNativeAd.this.callback.onAdLoaded();
                    }
                    return;
                }
                MoPubNativeAd.this.ads.add(data);
                // While below the limit, another request is chained. For example, with adLimit 3
                // the first two loads each start a new request, and the third reports onAdLoaded.
                if (MoPubNativeAd.this.ads.size() < MoPubNativeAd.this.adLimit) {
                    MoPubNativeAd.this.requestAds();
                } else if (MoPubNativeAd.this.callback != null) {
                    MoPubNativeAd.this.callback.onAdLoaded();
                }
            } catch (Throwable e) {
                // An exception ends the chain. With nothing collected, the listener gets
                // INTERNAL_ERROR carrying the exception; otherwise the ads gathered so far are
                // reported as loaded.
                ErrorLogger.logException(TextUtil.decode(""), e);
                if (MoPubNativeAd.this.ads.isEmpty()) {
                    MoPubNativeAd.this.callback.onAdFailed(new MediationError(MoPubNativeAd.this, MediationError.AdErrorCode.INTERNAL_ERROR, e));
                } else {
                    MoPubNativeAd.this.callback.onAdLoaded();
                }
            }
        }

        @Override
        public final void onNativeFail(NativeErrorCode errorCode) {
            if (MoPubNativeAd.this.callback != null) {
                // A failure after some ads were collected still ends as a success with the partial
                // list. Only an empty list turns into onAdFailed.
                if (MoPubNativeAd.this.ads.isEmpty()) {
                    MediationError ae;
                    MediationError.AdErrorCode error = MediationError.AdErrorCode.INTERNAL_ERROR;

                    // Codes not named here keep INTERNAL_ERROR. Unlike the banner mapping in
                    // ErrorMapper, NETWORK_TIMEOUT counts as internal here, while
                    // IMAGE_DOWNLOAD_FAILURE counts as a network error.
                    switch (errorCode) {
                        case EMPTY_AD_RESPONSE:
                        case NETWORK_NO_FILL:
                            error = MediationError.AdErrorCode.NO_FILL;
                            break;
                        case CONNECTION_ERROR:
                        case IMAGE_DOWNLOAD_FAILURE:
                            error = MediationError.AdErrorCode.NETWORK_ERROR;
                            break;
                        case INVALID_RESPONSE:
                        case INVALID_REQUEST_URL:
                        case UNEXPECTED_RESPONSE_CODE:
                        case SERVER_ERROR_RESPONSE_CODE:
                        case UNSPECIFIED:
                        case NETWORK_INVALID_REQUEST:
                        case NETWORK_TIMEOUT:
                        case NETWORK_INVALID_STATE:
                        case NATIVE_RENDERER_CONFIGURATION_ERROR:
                        case NATIVE_ADAPTER_CONFIGURATION_ERROR:
                        case NATIVE_ADAPTER_NOT_FOUND:
                            error = MediationError.AdErrorCode.INTERNAL_ERROR;
                            break;
                    }

                    // Only the code's name becomes the message.
                    ae = new MediationError(MoPubNativeAd.this, error, errorCode.name());

                    MoPubNativeAd.this.callback.onAdFailed(ae);
                } else {
                    MoPubNativeAd.this.callback.onAdLoaded();
                }
            }
        }
    };

    public MoPubNativeAd(MoPubNetwork network, Context ctx) {
        this.network = network;
        this.context = ctx;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void setAdLimit(int adLimit) {
        this.adLimit = adLimit;
    }

    @Override
    public final void reportRequest() {
        // Builds its own ManifestChecker from a decoded name, checks one activity with one
        // metadata entry, then verifies. It neither touches the ad list nor sends requests.
        ManifestChecker tracker = new ManifestChecker(TextUtil.decode(""), this.context);
        Map<String, String> metadata = new HashMap<>();
        metadata.put(TextUtil.decode(""), TextUtil.decode(""));
        tracker.checkActivity(TextUtil.decode(""), metadata);
        tracker.verify();
    }

    @Override
    public final void setAdListener(AdapterListener callback) {
        this.callback = callback;
    }

    @Override
    public final void setEventListener(AdEventSink eventSink) {
    }

    @Override
    public final void loadConfig(JSONObject jsonObject) throws InvalidConfigException {
        // The raw JSON is kept alongside the parsed config. requestAds reads unitId from config,
        // so this must run before loadAd.
        this.config = new NativeConfig(jsonObject);
        this.configJson = jsonObject;
    }

    @Override
    public final boolean canPreload(int i) {
        return false;
    }

    @Override
    public final PlacementConfig getConfig() {
        return this.config;
    }

    @Override
    public final void loadAd() {
        // Starts the chain with a single request. The list is not cleared here, so ads from an
        // earlier load still count toward adLimit and toward the duplicate check.
        this.requestAds();
    }

    @Override
    public final boolean isReady() {
        // Ready as soon as one ad is stored, even while further chained requests are still
        // pending.
        return this.ads.size() > 0;
    }

    @Override
    public final List<NativeAdData> getAds() {
        return this.ads;
    }

    /**
     * Forwards the click to MoPub with a null view, then tells the click listener. The ad must be
     * a NativeAdData from this adapter, or the casts throw ClassCastException.
     */
    @Override
    public final void click(Context ctx, com.bribetra.sdk.NativeAd ad) {
        ((StaticNativeAd) ((NativeAdData) ad).data).handleClick(null);

        if (this.clickListener != null) {
            this.clickListener.onAdClicked(ad);
        }
    }

    @Override
    public final void setClickListener(MediationNativeListener mediationNativeListener) {
        this.clickListener = mediationNativeListener;
    }

    @Override
    public final boolean isNative() {
        return true;
    }

    /**
     * Impression recording also passes a null view to MoPub.
     */
    @Override
    public final void recordImpression2(com.bribetra.sdk.NativeAd ad) {
        ((StaticNativeAd) ((NativeAdData) ad).data).recordImpression(null);
    }

    /**
     * Only unbinds the view. The underlying MoPub ad stays in the list until destroy.
     */
    @Override
    public final void destroyAd(com.bribetra.sdk.NativeAd ad) {
        ((NativeAdData<StaticNativeAd>) ad).unbind();
    }

    @Override
    public final void destroy() {
        // Destroys each MoPub ad, then empties the list so that isReady turns false.
        for (NativeAdData nad : this.ads) {
            ((StaticNativeAd) nad.data).destroy();
        }
        this.ads.clear();
    }

    @Override
    public final void renderAd(com.bribetra.sdk.NativeAd ad, ViewGroup viewGroup) {
        ((NativeAdData) ad).bindView(viewGroup, true);
    }

    final void requestAds() {
        // A new MoPubNative is built for every request in the chain, and all of them share
        // networkListener.
        MoPubNative nad = new MoPubNative(this.context, this.config.unitId, this.networkListener);
        // Requests exactly the assets that onNativeLoad reads: title, call to action, icon, main
        // image, text and star rating.
        EnumSet<RequestParameters.NativeAdAsset> assets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.STAR_RATING);
        // Registers the static renderer, which onNativeLoad relies on when it casts the base ad to
        // StaticNativeAd.
        nad.registerAdRenderer(new MoPubStaticNativeAdRenderer(null));
        nad.makeRequest(new RequestParameters.Builder().desiredAssets(assets).build());
    }

    static NativeAdData.ImageData2 createImage(Type type, String imageUrl) {
        NativeAdData.ImageData2 iad = null;
        // A null or empty URL yields null rather than an image with no address.
        if (imageUrl != null && imageUrl.length() != 0) {
            iad = new NativeAdData.ImageData2(type);
            iad.url = imageUrl;
        }

        return iad;
    }

}
