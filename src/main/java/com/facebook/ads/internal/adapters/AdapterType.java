package com.facebook.ads.internal.adapters;

// Mediated network kinds checked by mediation.AdapterSdkCheck.
public enum AdapterType {
    b, c, d, e
}
