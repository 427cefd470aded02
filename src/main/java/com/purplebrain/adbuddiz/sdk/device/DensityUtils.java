/*
 * Converts dp to pixels using the display density, rounded to the nearest whole pixel: at density
 * 1.5, 30 dp gives 45 px and 10.3 dp gives 15.45, so 15 px.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.content.Context;
import android.util.TypedValue;

/** Converts density-independent pixels to pixels. */
public final class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
