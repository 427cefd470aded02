// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): settings are accepted and kept nowhere.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppMuted(boolean muted) {
    }

    public static void setAppVolume(float volume) {
    }
}
