package com.facebook.ads.internal.adapters;

import android.content.Context;

import com.facebook.ads.internal.view.InterstitialWebView;

// Controller of an interstitial ad in its web view; no impression is reported here.
public class InterstitialAdController {
    private final InterstitialAdListener a;
    private InterstitialAdData b;

    public InterstitialAdController(Context context, InterstitialWebView webView, InterstitialWebView.ViewabilityChecker viewabilityChecker, InterstitialAdListener listener) {
        this.a = listener;
    }

    public void a(InterstitialAdData ad) {
        this.b = ad;
    }

    // The page is loaded.
    public void a() {
    }

    // The web view is ready.
    public void b() {
    }

    // Starts watching the ad.
    public void c() {
    }
}
