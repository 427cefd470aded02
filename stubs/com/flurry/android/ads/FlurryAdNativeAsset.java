// Stand-in for com.flurry.android.ads.FlurryAdNativeAsset (Flurry SDK).
package com.flurry.android.ads;

public final class FlurryAdNativeAsset {

    public String getValue() {
        return null;
    }
}
