package com.facebook.ads.internal.adapters;

// Listener of the interstitial ad controller.
public abstract class InterstitialAdListener {
    public abstract void d();
}
