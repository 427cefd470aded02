/*
 * Looks up values in the app's own manifest meta-data through the PackageManager, and checks
 * whether a permission is granted. Each meta-data getter queries the PackageManager afresh with
 * GET_META_DATA, so nothing is cached between calls. Each getter falls back to a default when the
 * package info, the bundle or the entry is missing. Failures are logged or silently dropped rather
 * than thrown.
 */
package com.purplebrain.adbuddiz.sdk.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.purplebrain.adbuddiz.sdk.util.AdLog;

import app.text.StringDecoder;

/** Reads this app's own manifest meta-data and permissions. */
public final class AppMetadata {

    /**
     * Returns the configured string, or null when the bundle is absent, the entry is missing or
     * empty, or the lookup throws. An empty value is turned into null, so callers need only one
     * check.
     */
    public static String getMetaString(Context context) {
        String publisher = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                publisher = metaData.getString(StringDecoder.decode(""));
                if (null != publisher && publisher.length() <= 0) {
                    publisher = null;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AdLog.error(StringDecoder.decode(""));
        } catch (RuntimeException e) {
            AdLog.error(StringDecoder.decode(""));
        }
        return publisher;
    }

    public static boolean getMetaBoolean(Context context) {
        boolean orientationForced = false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // With a false default, an absent or non-boolean entry reads as false.
                orientationForced = metaData.getBoolean(StringDecoder.decode(""), false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AdLog.error(StringDecoder.decode(""));
        } catch (RuntimeException e) {
            AdLog.error(StringDecoder.decode(""));
        }
        return orientationForced;
    }

    public static int getMetaInt(Context context) {
        // 150 comes back unless the bundle holds the int entry. Unlike the other getters, both
        // exceptions are swallowed without logging.
        int resource = 150;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                resource = metaData.getInt(StringDecoder.decode(""), 150);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (RuntimeException e) {
        }
        return resource;
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also counts as granted when the calling process holds the
        // permission, not only this app.
        return context.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
