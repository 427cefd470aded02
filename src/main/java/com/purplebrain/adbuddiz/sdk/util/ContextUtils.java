package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

/** Test-mode flag of the app; stored and sent with requests. */
public final class ContextUtils {
    private static boolean testMode = false;

    public static void setTestMode(boolean active) {
        testMode = active;
    }

    public static boolean isAvailable(Context context) {
        return testMode;
    }

    public static Object getContextInfo(Context context) {
        return Boolean.valueOf(isAvailable(context));
    }
}
