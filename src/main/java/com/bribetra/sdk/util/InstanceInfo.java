/*
 * Builds an identifier for the installed app from its first install time and version code joined
 * by a colon, e.g. 1500000000000:42.
 */
package com.bribetra.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Identifies the installed instance of the app (its install time and version).
 */
public final class InstanceInfo {

    private InstanceInfo() {
    }

    public static String getCurrentInstance() {
        Context context = AppContextProvider.getContext();
        // Null before AppContextProvider holds a context, and also when the package lookup throws.
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime + ":" + info.versionCode;
        } catch (Exception e) {
            return null;
        }
    }
}
