/*
 * Adapts a Flurry banner to the mediation banner interface. loadConfig supplies a space id. load
 * then starts the network's session helper, builds a container sized to the standard banner and
 * fetches into it. The inner Flurry listener sends load and error events to the
 * BannerEventDispatcher and clicks straight to the banner listener. getView displays the ad once
 * and returns the container, and destroy releases the banner and stops the session helper.
 */
package com.bribetra.sdk.mediation.flurry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bribetra.sdk.exception.config.InvalidConfigException;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.AdUnitConfig;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.AdapterEventListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.model.banner.BannerSize;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

import org.json.JSONObject;

public final class FlurryBannerAdapter implements BannerAdapter {

    private FlurryNetwork network = null;
    private Context context = null;
    private BannerSize adConfig = null;
    private FlurryBannerConfig config = null;
    private FlurryAdBanner banner = null;
    private ViewGroup container = null;
    /**
     * Guards displayAd so that repeated getView calls display the ad only the first time.
     */
    private boolean displayed = false;

    public FlurryBannerAdapter(FlurryNetwork network, Context context, BannerSize adConfig, boolean autoShow) {
        this.network = network;
        this.context = context;
        this.adConfig = adConfig;
        this.autoShow = autoShow;

        // The dispatcher keeps this adapter as the owner named in any MediationError it builds.
        this.dispatcher = new BannerEventDispatcher(this);
    }

    @Override
    public final void onReady() {
    }

    BannerEventDispatcher dispatcher;

    @Override
    public final void setMediationListener(AdapterListener mediationListener) {
        this.dispatcher.mediationListener = mediationListener;
    }

    @Override
    public final void setRequest(AdEventSink request) {
    }

    @Override
    public final void setBannerListener(AdapterEventListener listener) {
        this.dispatcher.bannerListener = listener;
        // Stored twice: the dispatcher's copy and this local one, which the click callback uses.
        this.listener = listener;
    }

    @Override
    public final void loadConfig(JSONObject rawConfig) throws InvalidConfigException {
        // Must run before load, which reads the space id from this config.
        this.config = new FlurryBannerConfig(rawConfig);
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
    public final void load() {
        // Each load starts the network's shared helper, and destroy calls stop on the same helper.
        this.network.helper.start(this.context);

        // Container sized to the banner dimensions
        this.container = new RelativeLayout(this.context);
        // The size always comes from BannerSize.BANNER in pixels for the current display metrics,
        // not from the adConfig passed to the constructor.
        this.container.setLayoutParams(
                new ViewGroup.LayoutParams(
                        BannerSize.BANNER.getWidthPixels(this.context.getResources().getDisplayMetrics()),
                        BannerSize.BANNER.getHeightPixels(this.context.getResources().getDisplayMetrics())));

        // Create the Flurry banner and start fetching
        this.banner = new FlurryAdBanner(this.context, this.container, this.config.spaceId);
        // The listener is attached before fetchAd, so the fetched or error callback has somewhere
        // to go.
        this.banner.setListener(this.bannerListener);
        this.banner.fetchAd();
    }

    @Override
    public final boolean isReady() {
        // False before load and after destroy, because banner is null at those times.
        return this.banner != null && this.banner.isReady();
    }

    @Override
    public final void destroy() {
        if (this.banner != null) {
            this.banner.destroy();
        }
        this.banner = null;

        // Runs even when no banner was created.
        this.network.helper.stop();

    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    boolean autoShow;

    @Override
    public final View getView() {
        // From here on, banner errors are reported as display errors instead of load failures.
        this.dispatcher.shown = true;

        // Requires load to have run first, because banner is dereferenced on the first call.
        if (!this.displayed) {
            this.displayed = true;
            this.banner.displayAd();
        }
        return this.container;
    }


    AdapterEventListener listener = null;

    private final FlurryAdBannerListener bannerListener = new FlurryAdBannerListener() {
        @Override
        public void onAppExit(final FlurryAdBanner adBanner) {
        }

        @Override
        public void onClicked(final FlurryAdBanner adBanner) {
            if (listener != null) {
                // Passes the autoShow value given at construction along with the click.
                listener.onAdClicked(FlurryBannerAdapter.this, autoShow);
            }
        }

        @Override
        public void onCloseFullscreen(final FlurryAdBanner adBanner) {
        }

        @Override
        public void onError(final FlurryAdBanner adBanner, final FlurryAdErrorType adErrorType, final int errorCode) {
            // Load and error routing then depends on the dispatcher's shown flag.
            dispatcher.onError(adErrorType, errorCode);
        }

        @Override
        public void onFetched(final FlurryAdBanner adBanner) {
            dispatcher.onFetched();
        }


        @Override
        public void onRendered(final FlurryAdBanner adBanner) {
        }

        @Override
        public void onShowFullscreen(final FlurryAdBanner adBanner) {
        }

        @Override
        public void onVideoCompleted(final FlurryAdBanner adBanner) {
        }

    };
}
