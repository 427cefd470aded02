/*
 * Reports whether the device screen is on by asking the PowerManager service, using the call that
 * suits the running API level.
 */
package com.bribetra.sdk.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import text.textutil;

public final class ScreenUtils {

    @SuppressWarnings("deprecation")
    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(textutil.decode(""));
        boolean result;
        // Below API 21 only the deprecated isScreenOn is used.
        if (Build.VERSION.SDK_INT >= 21) {
            result = powerManager.isInteractive();
        } else {
            result = powerManager.isScreenOn();
        }
        return result;
    }

}
