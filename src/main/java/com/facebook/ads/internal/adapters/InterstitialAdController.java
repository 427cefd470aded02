package com.facebook.ads.internal.adapters;

import android.content.Context;

import com.facebook.ads.internal.view.InterstitialWebView;

// Controller of an interstitial ad in its web view; no impression is reported here.
public class InterstitialAdController {
    private final InterstitialAdListener listener;
    private InterstitialAdData adData;

    public InterstitialAdController(Context context, InterstitialWebView webView, InterstitialWebView.ViewabilityChecker viewabilityChecker, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setAdData(InterstitialAdData ad) {
        this.adData = ad;
    }

    // The page is loaded.
    public void onPageFinished() {
    }

    // The web view is ready.
    public void b() {
    }

    // Starts watching the ad.
    public void c() {
    }
}
