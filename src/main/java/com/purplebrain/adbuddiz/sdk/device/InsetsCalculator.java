package com.purplebrain.adbuddiz.sdk.device;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

/** Insets around the ad, given in dp per side, converted to pixels. */
public final class InsetsCalculator {

    public static Rect calculate(Context context, RectF insetsDp) {
        return new Rect(DensityUtils.dpToPx(context, insetsDp.left),
                DensityUtils.dpToPx(context, insetsDp.top),
                DensityUtils.dpToPx(context, insetsDp.right),
                DensityUtils.dpToPx(context, insetsDp.bottom));
    }
}
