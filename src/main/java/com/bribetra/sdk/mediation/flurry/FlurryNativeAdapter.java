/*
 * Loads Flurry native ads for the mediation native loader. fetchAds, called by the base loader,
 * creates one FlurryAdNative per call, keeps it in nativeAds and starts a fetch. The shared
 * listener turns a fetched ad into a NativeAdData carrying text, rating and images and passes it
 * to addAd, or reports fetch errors through dispatchResult. Binding attaches Flurry's tracking
 * view to the container and unbinding removes it. Clicks are matched back to their wrapper by
 * reference, and destroy clears the list and stops the session helper.
 */
package com.bribetra.sdk.mediation.flurry;

import android.content.Context;
import android.view.ViewGroup;

import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdUnitConfig;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.nativead.MediationNativeListener;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.mediation.nativead.NativeAdData.ImageData2;
import com.bribetra.sdk.mediation.nativead.NativeAdLoader;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeListener;

import text.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class FlurryNativeAdapter extends NativeAdLoader<FlurryAdNative> {

    private Context context = null;
    private FlurryNetwork network = null;
    /**
     * Holds every FlurryAdNative created by fetchAds, whether or not its fetch succeeded; destroy
     * clears it.
     */
    private List<FlurryAdNative> nativeAds = new ArrayList<>();
    private FlurryBannerConfig config = null;
    private JSONObject rawConfig = null;
    MediationNativeListener listener2 = null;

    public FlurryNativeAdapter(FlurryNetwork network, Context context) {
        this.network = network;
        this.context = context;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onAttach(Context context, NativeAd nativeAd) {
    }

    @Override
    public final void onAdReady(NativeAd nativeAd) {
    }

    @Override
    public final void bindView(NativeAd nativeAd, ViewGroup container) {
        // The cast assumes the NativeAd was built by this adapter's onFetched, so its data is a
        // FlurryAdNative.
        NativeAdData<FlurryAdNative> nativeAdData = (NativeAdData<FlurryAdNative>) nativeAd;
        nativeAdData.bindView(container, false);

        // impression tracking
        nativeAdData.data.setTrackingView(container);
    }

    @Override
    public final void setRequest(AdEventSink request) {
    }

    @Override
    public final void setListener(MediationNativeListener listener) {
        this.listener2 = listener;
    }

    @Override
    protected final void destroyAd(Object ad) {
        // The object comes from the base loader and must be a FlurryAdNative.
        FlurryAdNative nativeAd = (FlurryAdNative) ad;
        nativeAd.destroy();
    }

    @Override
    public final void loadConfig(JSONObject rawConfig)
            throws InvalidConfigException {
        // The space id is read with the banner config class, so native units use the same JSON key
        // as banners.
        this.config = new FlurryBannerConfig(rawConfig);
        this.rawConfig = rawConfig;
    }

    @Override
    public final boolean isSupported(int adSize) {
        return false;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return this.config;
    }

    @Override
    public final void unbindView(NativeAd nativeAd) {
        NativeAdData<FlurryAdNative> nativeAdData = (NativeAdData<FlurryAdNative>) nativeAd;
        nativeAdData.unbind();

        // impression tracking
        nativeAdData.data.removeTrackingView();
    }

    @Override
    public final void load() {
        // The session helper is started before the base loader's load runs.
        this.network.helper.start(this.context);
        super.load();
    }

    @Override
    public final void destroy() {
        // Base cleanup runs first, then the local list is cleared and the helper stopped, matching
        // the start call in load.
        super.destroy();
        this.nativeAds.clear();

        this.network.helper.stop();
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final boolean isVideo() {
        return false;
    }

    @Override
    protected final void fetchAds() {
        // Each call fetches exactly one ad. The space id comes from loadConfig, which must have
        // run before this.
        FlurryAdNative nativeAd = new FlurryAdNative(this.context, this.config.spaceId);
        nativeAd.setListener(this.nativeListener);
        nativeAd.fetchAd();
        // Added before the fetch completes, so the list also holds ads whose fetch later fails.
        this.nativeAds.add(nativeAd);
    }

    private FlurryAdNativeListener nativeListener = new FlurryAdNativeListener() {
        @Override
        public void onAppExit(final FlurryAdNative flurryAdNative) {
        }

        @Override
        public void onClicked(final FlurryAdNative flurryAdNative) {
            NativeAdData clicked = null;
            // A linear search by reference over the base loader's ads. A click on an ad that is
            // not in that list is dropped, and so is any click when no listener is set.
            for (NativeAdData n : FlurryNativeAdapter.this.ads) {
                if (n.data == flurryAdNative) {
                    clicked = n;
                    break;
                }
            }
            if (clicked != null && FlurryNativeAdapter.this.listener2 != null) {
                FlurryNativeAdapter.this.listener2.onAdClicked(clicked);
            }
        }

        @Override
        public void onCloseFullscreen(final FlurryAdNative flurryAdNative) {
        }

        @Override
        public void onCollapsed(final FlurryAdNative flurryAdNative) {
        }

        @Override
        public void onError(final FlurryAdNative flurryAdNative, final FlurryAdErrorType adErrorType, final int errorCode) {
            // Only FETCH errors are reported, always as NO_FILL with the numeric code as the
            // message. Errors of other types are ignored.
            if (adErrorType == FlurryAdErrorType.FETCH) {
                MediationError err = new MediationError(FlurryNativeAdapter.this,
                        MediationError.AdErrorCode.NO_FILL,
                        Integer.toString(errorCode));
                FlurryNativeAdapter.this.dispatchResult(err);
            }
        }

        @Override
        public void onExpanded(final FlurryAdNative flurryAdNative) {
        }

        @Override
        public void onFetched(final FlurryAdNative adNative) {
            // Each text field is set only when Flurry returns that asset. The call to action falls
            // back to a decoded default when its asset is absent.
            NativeAdData<FlurryAdNative> nativeAd = new NativeAdData<>(FlurryNativeAdapter.this, adNative);
            if (adNative.getAsset(StringDecoder.decode("")) != null) {
                nativeAd.title = adNative.getAsset(StringDecoder.decode("")).getValue();
            }
            if (adNative.getAsset(StringDecoder.decode("")) != null) {
                nativeAd.description = adNative.getAsset(StringDecoder.decode("")).getValue();
            }
            if (adNative.getAsset(StringDecoder.decode("")) != null) {
                nativeAd.callToAction = adNative.getAsset(StringDecoder.decode("")).getValue();
            } else {
                nativeAd.callToAction = StringDecoder.decode("");
            }
            // Rating, icon and cover stay null when their assets are missing.
            nativeAd.rating = parseRating(adNative);
            nativeAd.icon = createImage(NativeAd.Image.Type.ICON, adNative.getAsset(StringDecoder.decode("")));
            nativeAd.cover = createImage(NativeAd.Image.Type.COVER, adNative.getAsset(StringDecoder.decode("")));
            // addAd hands the finished wrapper to the base loader.
            FlurryNativeAdapter.this.addAd(nativeAd);
        }

        @Override
        public void onImpressionLogged(final FlurryAdNative flurryAdNative) {
        }

        @Override
        public void onShowFullscreen(final FlurryAdNative flurryAdNative) {
        }

    };

    /**
     * Returns null when the asset is absent. Otherwise it returns an image of the given type whose
     * URL is the asset's string value.
     */
    static ImageData2 createImage(NativeAd.Image.Type type, FlurryAdNativeAsset asset) {
        ImageData2 res = null;

        if (asset != null) {
            res = new ImageData2(type);
            res.url = asset.getValue();
        }
        return res;
    }

    /**
     * Splits the rating asset's value with a decoded separator. Exactly two parts are required;
     * any other count gives null.
     */
    static Float parseRating(FlurryAdNative nativeContent) {
        Float res = null;

        if (nativeContent.getAsset(StringDecoder.decode("")) != null) {
            String[] arr = nativeContent.getAsset(StringDecoder.decode("")).getValue()
                    .split(StringDecoder.decode(""));
            if (arr.length == 2) {
                try {
                    // Divides the first part by the second; for example, parts "4.5" and "5" give
                    // 0.9. A number that cannot be parsed leaves the result null, while a zero
                    // divisor gives Infinity or NaN from float division rather than an exception.
                    res = Float.parseFloat(arr[0]) / Float.parseFloat(arr[1]);
                } catch (Throwable ignore) {
                }
            }
        }
        return res;
    }
}
