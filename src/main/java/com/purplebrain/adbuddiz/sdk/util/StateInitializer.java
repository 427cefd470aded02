package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

/** Remembers the application context once the SDK is initialized. */
public final class StateInitializer {
    private static Context appContext = null;

    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
