/*
 * Carries interstitial ad data, three strings and two ints, between Android components inside a
 * Bundle, so it can travel in Intent extras. fromBundle reads the same five keys that toBundle
 * writes, so a bundle made by toBundle rebuilds an equal object. The constructor is private and
 * every field is final, so instances come only from the two factories and never change afterwards.
 */
package com.facebook.ads.internal.adapters;

import android.content.Intent;
import android.os.Bundle;

// Interstitial ad data: token, markup, ad type and viewability thresholds.
public class InterstitialAdData {
    private final String token;
    private final String markup;
    private final String adType;
    private final int minViewability;
    private final int viewabilityDelay;

    private InterstitialAdData(String token, String markup, String adType, int minViewability, int viewabilityDelay) {
        this.token = token;
        this.markup = markup;
        this.adType = adType;
        this.minViewability = minViewability;
        this.viewabilityDelay = viewabilityDelay;
    }

    /**
     * A null bundle gives null. A missing key gives null for a string field and 0 for an int
     * field, following Bundle's defaults.
     */
    public static InterstitialAdData fromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return new InterstitialAdData(bundle.getString("a"), bundle.getString("b"), bundle.getString("c"),
                bundle.getInt("d"), bundle.getInt("e"));
    }

    public static InterstitialAdData fromIntent(Intent intent) {
        // A null intent and an intent with no extras both give null, because getExtras returns
        // null when no extras are set.
        return intent == null ? null : fromBundle(intent.getExtras());
    }

    public String getToken() {
        return token;
    }

    public String getMarkup() {
        return markup;
    }

    public String getAdType() {
        return adType;
    }

    public int getMinViewability() {
        return minViewability;
    }

    public int getViewabilityDelay() {
        return viewabilityDelay;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("a", token);
        bundle.putString("b", markup);
        bundle.putString("c", adType);
        bundle.putInt("d", minViewability);
        bundle.putInt("e", viewabilityDelay);
        return bundle;
    }
}
