package com.facebook.ads.internal.adapters;

// Listener of the interstitial ad controller.
public abstract class b {
    public abstract void d();
}
