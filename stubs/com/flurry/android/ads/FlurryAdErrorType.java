// Stand-in for com.flurry.android.ads.FlurryAdErrorType (Flurry SDK).
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
