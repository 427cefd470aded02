/*
 * Adapts a StartApp Banner view to the mediation BannerAdapter contract. load creates the Banner
 * with the private bannerListener already attached and sizes it for the requested format. That
 * listener then forwards receipt, failure and clicks to whichever AdapterListener and
 * AdapterEventListener are set when the callback fires. getView shows the banner and hands it to
 * the caller, so load must have run first. adLoaded is written only by the listener and read by
 * isLoaded, while destroy detaches the listener and drops the banner.
 */
package com.bribetra.sdk.mediation.startapp;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.exception.config.UnsupportedSizeException;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.PlacementConfig;
import com.bribetra.sdk.mediation.AdEventSink;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.banner.AdapterEventListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import org.json.JSONObject;

public final class StartAppBannerAdapter implements BannerAdapter {

    private StartAppNetwork network = null;
    private Context context = null;
    private BannerSizeConfig format = null;
    private Banner banner = null;
    /**
     * Set to true only in onReceiveAd; destroy leaves it alone, but isLoaded also requires a
     * non-null banner.
     */
    boolean adLoaded = false;
    AdapterListener adListener = null;
    AdapterEventListener eventListener = null;
    /**
     * Passed unchanged to AdapterEventListener.onAdClicked on every click.
     */
    boolean clickable;

    public StartAppBannerAdapter(StartAppNetwork network, Context context, BannerSizeConfig format,
        boolean clickable) {
        this.network = network;
        this.context = context;
        this.format = format;
        this.clickable = clickable;
    }

    @Override
    public void load() throws UnsupportedSizeException {
        // Each load builds a new Banner. bannerListener is a field initializer, so it is already
        // non-null when the constructor finishes.
        this.banner = new Banner(this.context, this.bannerListener);
        // The device's display metrics go to BannerSizeConfig so the width and height are computed
        // for this screen.
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // Only the two listed formats get layout params; any other format throws after the Banner
        // has been created.
        switch (this.format) {
            // Both supported formats use the same banner dimensions.
            case BannerDefault:
            case BannerDimensions:
                this.banner.setLayoutParams(new ViewGroup.LayoutParams(
                        BannerSizeConfig.BannerDimensions
                                .getWidth(displayMetrics),
                        BannerSizeConfig.BannerDimensions
                                .getHeight(displayMetrics)
                ));
                return;
            default:
                throw new UnsupportedSizeException(this, this.format);
        }
    }

    @Override
    public void setConfig(AdEventSink adEventSink) {
    }

    @Override
    public void setAdListener(AdapterListener adapterListener) {
        this.adListener = adapterListener;
    }

    @Override
    public void setEventListener(AdapterEventListener adapterEventListener) {
        this.eventListener = adapterEventListener;
    }

    @Override
    public boolean isLoaded() {
        return this.banner != null && this.adLoaded;
    }

    @Override
    public void destroy() {
        if (this.banner != null) {
            // Clearing the listener before dropping the reference means the banner no longer holds
            // this adapter's callbacks.
            this.banner.setBannerListener(null);
        }

        this.banner = null;
    }

    @Override
    public boolean supportsFormat(int format) {
        return false;
    }

    @Override
    public PlacementConfig getMetadata() {
        return null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void configure(JSONObject config) {
    }

    /**
     * Every callback reads the adapter's listener fields at call time, so listeners set after load
     * still receive events.
     */
    private BannerListener bannerListener = new BannerListener() {

        @Override
        public void onClick(View view) {
            if (StartAppBannerAdapter.this.eventListener != null) {
                StartAppBannerAdapter.this.eventListener
                        .onAdClicked(StartAppBannerAdapter.this, StartAppBannerAdapter.this.clickable);
            }
        }

        @Override
        public void onFailedToReceiveAd(View view) {
            if (StartAppBannerAdapter.this.adListener != null) {
                // Every failure is reported as NO_FILL, because the callback supplies only the
                // view and no reason.
                MediationError error = new MediationError(
                        StartAppBannerAdapter.this,
                        MediationError.AdErrorCode.NO_FILL
                );
                StartAppBannerAdapter.this.adListener.onAdError(error);
            }
        }

        @Override
        public void onReceiveAd(View view) {
            // The flag is set before onAdLoaded, so a listener that calls isLoaded inside that
            // callback already sees true.
            StartAppBannerAdapter.this.adLoaded = true;

            if (StartAppBannerAdapter.this.adListener != null) {
                StartAppBannerAdapter.this.adListener.onAdLoaded();
            }
        }
    };

    @Override
    public View getView() {
        // Dereferences banner, so this requires a prior load and no destroy since; showBanner is
        // called again on every getView call.
        this.banner.showBanner();

        return this.banner;
    }

}
