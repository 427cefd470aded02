// Stand-in for com.startapp.android.publish.nativead.NativeAdPreferences (StartApp SDK): settings are accepted and not used.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize size) {
        return this;
    }

    public enum NativeAdBitmapSize {
        SIZE150X150
    }
}
