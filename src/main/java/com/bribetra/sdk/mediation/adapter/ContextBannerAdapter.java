/*
 * House banner that turns the JSON given to loadConfig into ad data and reports load success only
 * when that data exists. It renders the data's extra content as HTML in a lazily built web view.
 * loadConfig must come before loadAd, and destroy frees the view so a later getView builds a new
 * one.
 */
package com.bribetra.sdk.mediation.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.bribetra.sdk.data.ad.AdConfig;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.AdapterEventListener;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.model.type.AdSize;

import org.json.JSONObject;

/**
 * House banner: shows the ad's HTML content in a web view.
 */
final class ContextBannerAdapter implements BannerAdapter {

    private final NetworkAdapter network;
    private final Context context;
    private final boolean mrec;
    private AdConfig adData = null;
    private AdapterListener loadListener = null;
    private AdapterEventListener eventListener = null;
    private WebView view = null;

    ContextBannerAdapter(NetworkAdapter network, Context context, AdSize size, boolean mrec) {
        this.network = network;
        this.context = context;
        this.mrec = mrec;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public void setLoadListener(AdapterListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setEventListener(AdapterEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void loadConfig(JSONObject json) {
        // A null json clears any earlier data, so the next loadAd fails and isReady turns false.
        this.adData = json != null ? new AdConfig(json) : null;
    }

    @Override
    public void loadAd() {
        // Without a load listener the result is not reported at all.
        if (this.loadListener != null) {
            if (this.adData != null) {
                this.loadListener.onLoaded();
            } else {
                // The error object is null, so the listener's onError must accept a missing error.
                this.loadListener.onError(null);
            }
        }
    }

    @Override
    public boolean isReady() {
        return this.adData != null;
    }

    @Override
    public View getView() {
        // The view is built once from the data present at the first call, and a later loadConfig
        // does not refresh an existing view. With no data the method returns null.
        if (this.view == null && this.adData != null) {
            this.view = new WebView(this.context);
            this.view.loadDataWithBaseURL(null, this.adData.getExtra().toString(), "text/html", "UTF-8", null);
        }
        return this.view;
    }

    @Override
    public void destroy() {
        if (this.view != null) {
            this.view.destroy();
            this.view = null;
        }
    }
}
