package com.facebook.ads.internal.adapters;

// Mediated network kinds checked by g.a.
public enum e {
    b, c, d, e
}
