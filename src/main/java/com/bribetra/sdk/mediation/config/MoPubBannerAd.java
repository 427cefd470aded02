/*
 * Wraps a MoPubView as a BannerAdapter. loadConfig parses the placement JSON into a NativeConfig,
 * and loadAd creates the view with that unit id and a size-dependent layout. From then on, the
 * view's callbacks drive the adapter's state. Load results go through an ErrorMapper, whose
 * listener setAdListener fills in. Clicks go to a separate AdapterEventListener together with the
 * autoRefresh flag given at construction. isReady becomes true only after MoPub reports a loaded
 * banner, and destroy releases the view.
 */
package com.bribetra.sdk.mediation.config;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.exception.config.MissingConfigException;
import com.bribetra.sdk.exception.config.UnsupportedSizeException;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.AdapterEventListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import org.json.JSONObject;

public final class MoPubBannerAd implements BannerAdapter {
    private MoPubNetwork network = null;
    private Context context = null;
    private BannerSizeConfig size = null;
    private NativeConfig config = null;

    private MoPubView view = null;
    boolean loaded = false;
    /**
     * Created with this adapter so that each mapped error names it as its source. setAdListener
     * fills in its listener.
     */
    ErrorMapper errorMapper = new ErrorMapper(this);
    AdapterEventListener listener = null;

    /**
     * Bridges MoPub's banner callbacks to this adapter. Expand and collapse events are ignored.
     */
    private MoPubView.BannerAdListener bannerListener = new MoPubView.BannerAdListener() {
        @Override
        public final void onBannerLoaded(MoPubView banner) {
            // The flag is set before notifying, so a listener that calls isReady inside onAdLoaded
            // already sees true.
            MoPubBannerAd.this.loaded = true;
            MoPubBannerAd.this.errorMapper.notifySuccess();
        }

        @Override
        public final void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            // A failure leaves loaded untouched, so a banner that loaded earlier still counts as
            // ready while its view exists.
            MoPubBannerAd.this.errorMapper.notifyFailure(errorCode);
        }

        @Override
        public final void onBannerClicked(MoPubView banner) {
            if(MoPubBannerAd.this.listener != null){
                // The click is passed on with the autoRefresh flag from construction. Without a
                // listener, clicks are dropped.
                MoPubBannerAd.this.listener.onAdClicked(MoPubBannerAd.this, MoPubBannerAd.this.autoRefresh);
            }
        }

        @Override
        public final void onBannerExpanded(MoPubView banner) {
        }

        @Override
        public final void onBannerCollapsed(MoPubView banner) {
        }
    };
    /**
     * Only stored and forwarded with clicks. loadAd turns MoPub's own refresh off whatever this
     * value is.
     */
    boolean autoRefresh;

    public MoPubBannerAd(MoPubNetwork network, Context context, BannerSizeConfig size, boolean autoRefresh) {
        this.network = network;
        this.context = context;
        this.size = size;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void setAdListener(AdapterListener adapterListener) {
        // Load and failure callbacks reach this listener through errorMapper, not through a field
        // of this class.
        this.errorMapper.listener = adapterListener;
    }

    @Override
    public final void setEventListener(AdEventSink eventSink) {
    }

    @Override
    public final void setListener(AdapterEventListener adapterListener) {
        this.listener = adapterListener;
    }

    @Override
    public final void loadConfig(JSONObject jsonObject) throws InvalidConfigException {
        // A null config is reported as missing, naming the network's SDK, instead of being handed
        // to NativeConfig.
        if (jsonObject == null) {
            throw new MissingConfigException(this.network.getSdkName());
        } else {
            this.config = new NativeConfig(jsonObject);
        }
    }

    @Override
    public final boolean canPreload(int i) {
        // Preloading is never offered, whatever the argument.
        return false;
    }

    @Override
    public final PlacementConfig getConfig() {
        // No placement config is exposed here, even after loadConfig has stored one.
        return null;
    }

    @Override
    public final void loadAd() throws UnsupportedSizeException {
        // loadConfig must have run first, because the unit id is read from config. Each call
        // builds a fresh view and replaces the reference held in view.
        this.view = new MoPubView(this.context);
        this.view.setAdUnitId(this.config.unitId);
        this.view.setAutorefreshEnabled(false);
        this.view.setBannerAdListener(this.bannerListener);
        ViewGroup.LayoutParams params = null;
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // AUTO lets the view wrap its content. The three fixed sizes convert their dimensions
        // using the current display metrics. Any other size constant throws before a request is
        // made.
        switch (this.size) {
            case AUTO:
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case SMALL:
            case MEDIUM:
            case LARGE:
                params = new ViewGroup.LayoutParams(this.size.getWidth(displayMetrics), this.size.getHeight(displayMetrics));
                break;
            default:
                throw new UnsupportedSizeException(this, this.size);
        }
        this.view.setLayoutParams(params);
        this.view.loadAd();
    }

    @Override
    public final boolean isReady() {
        // Both checks are needed: loaded stays true after destroy, so only the null view makes a
        // destroyed adapter report not ready.
        return this.view != null && this.loaded;
    }

    @Override
    public final void reportRequest() {
    }

    @Override
    public final void destroy() {
        if (this.view != null) {
            this.view.destroy();
        }
        // Clearing the reference makes isReady and getView reflect the destroyed state. The null
        // check above lets destroy be called again.
        this.view = null;
    }

    @Override
    public final View getView() {
        return this.view;
    }
}
