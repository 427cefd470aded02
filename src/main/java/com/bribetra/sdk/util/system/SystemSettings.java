/*
 * Reads a Settings.Global integer and treats any non-zero value as true; a missing setting
 * defaults to 0 and so reads as false.
 */
package com.bribetra.sdk.util.system;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads global system settings.
 */
public final class SystemSettings {

    private SystemSettings() {
    }

    public static boolean readBoolean(Context context, String name) {
        return Settings.Global.getInt(context.getContentResolver(), name, 0) != 0;
    }
}
