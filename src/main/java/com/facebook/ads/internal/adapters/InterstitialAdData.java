package com.facebook.ads.internal.adapters;

import android.content.Intent;
import android.os.Bundle;

// Interstitial ad data: token, markup, ad type and viewability thresholds.
public class InterstitialAdData {
    private final String a;
    private final String b;
    private final String c;
    private final int d;
    private final int e;

    private InterstitialAdData(String token, String markup, String adType, int minViewability, int viewabilityDelay) {
        this.a = token;
        this.b = markup;
        this.c = adType;
        this.d = minViewability;
        this.e = viewabilityDelay;
    }

    public static InterstitialAdData a(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return new InterstitialAdData(bundle.getString("a"), bundle.getString("b"), bundle.getString("c"),
                bundle.getInt("d"), bundle.getInt("e"));
    }

    public static InterstitialAdData b(Intent intent) {
        return intent == null ? null : a(intent.getExtras());
    }

    public String B() {
        return a;
    }

    public String a() {
        return b;
    }

    public String f() {
        return c;
    }

    public int g() {
        return d;
    }

    public int h() {
        return e;
    }

    public Bundle i() {
        Bundle bundle = new Bundle();
        bundle.putString("a", a);
        bundle.putString("b", b);
        bundle.putString("c", c);
        bundle.putInt("d", d);
        bundle.putInt("e", e);
        return bundle;
    }
}
