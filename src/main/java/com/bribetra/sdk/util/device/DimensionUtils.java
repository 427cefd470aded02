/*
 * Converts dp to pixels with the context's display metrics, truncating toward zero, e.g. 7 dp at
 * density 1.5 gives 10.5, returned as 10.
 */
package com.bribetra.sdk.util.device;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int toPixels(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
