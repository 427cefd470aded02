package com.bribetra.sdk.model.banner;

import android.util.DisplayMetrics;

/**
 * Banner heights a BannerView accepts (dp); AUTO picks one from the view's width.
 */
public enum BannerSize {
    AUTO(0),
    BANNER(50);

    public final int height;

    BannerSize(int height) {
        this.height = height;
    }

    public static int[] heights() {
        return new int[]{50, 90, 250};
    }

    public int getWidthPixels(DisplayMetrics metrics) {
        return (int) (320 * metrics.density + 0.5f);
    }

    public int getHeightPixels(DisplayMetrics metrics) {
        return (int) (height * metrics.density + 0.5f);
    }
}
