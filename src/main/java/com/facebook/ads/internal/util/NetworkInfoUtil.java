/*
 * Lazily creates one HttpClient2 on the first call and hands that same instance to every later
 * caller.
 */
package com.facebook.ads.internal.util;

import android.content.Context;

// Shared HTTP client.
public class NetworkInfoUtil {
    private static com.facebook.ads.internal.http.request.HttpClient2 a;

    /**
     * Synchronized so two threads calling for the first time cannot create two clients.
     */
    public static synchronized com.facebook.ads.internal.http.request.HttpClient2 a(Context context) {
        if (a == null) {
            a = new com.facebook.ads.internal.http.request.HttpClient2();
        }
        return a;
    }
}
