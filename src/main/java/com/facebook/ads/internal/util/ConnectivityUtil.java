/*
 * getAdvertisingInfo always returns null, so callers must handle a missing id; encode returns its
 * argument unchanged.
 */
package com.facebook.ads.internal.util;

import android.content.ContentResolver;

public class ConnectivityUtil {
    public static class AdvertisingInfo {
        public String id;
    }

    // No advertising id provider is queried here.
    public static AdvertisingInfo getAdvertisingInfo(ContentResolver resolver) {
        return null;
    }

    public static String encode(String value) {
        return value;
    }
}
