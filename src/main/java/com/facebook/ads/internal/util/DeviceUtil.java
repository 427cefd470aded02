/*
 * Logs at error level, tagged with the class name; a null message prints as "null".
 */
package com.facebook.ads.internal.util;

import android.util.Log;

public class DeviceUtil {
    public static void logError(String message) {
        Log.e(DeviceUtil.class.getSimpleName(), String.valueOf(message));
    }
}
