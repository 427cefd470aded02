/*
 * Converts fixed dp sizes to pixels with the screen density; a width of 0 stands for the full
 * screen width in pixels, while height is always scaled.
 */
package com.bribetra.sdk.cache;

import android.util.DisplayMetrics;

/**
 * Banner sizes (in dp; 0 = fit the screen width), with the ad space the banner is shown in.
 */
public enum BannerSizeConfig {
    BANNER_AUTO(0, 50),
    BANNER_320X50(320, 50),
    BANNER_300X250(300, 250),
    BANNER_728X90(728, 90),
    AUTO(0, 50),
    SMALL(320, 50),
    MEDIUM(300, 250),
    LARGE(728, 90),
    BannerDefault(320, 50),
    BannerDimensions(300, 250);

    private final int width;
    private final int height;
    /**
     * Enum constants are single shared instances, so these mutable fields are shared by every user
     * of a constant.
     */
    public AdInfo id;
    public AdInfo network;
    public AdInfo adConfig;
    public AdInfo logSource;
    public AdInfo adInfo;

    BannerSizeConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth(DisplayMetrics metrics) {
        if (width == 0) {
            return metrics.widthPixels;
        }
        // Rounds to the nearest pixel: 320 dp at density 1.5 gives 480 + 0.5, cast to 480.
        return (int) (width * metrics.density + 0.5f);
    }

    public int getHeight(DisplayMetrics metrics) {
        // 50 dp at density 2.625 is 131.25; adding 0.5 and truncating gives 131.
        return (int) (height * metrics.density + 0.5f);
    }
}
