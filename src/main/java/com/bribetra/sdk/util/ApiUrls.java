/*
 * Builds the endpoint URLs for the SDK's calls by adding a per-endpoint path from textutil.decode
 * to a shared base. One static flag picks between two decoded prefixes for that base, so calling
 * disableSecure changes every URL built after it, while URL objects built before keep their old
 * base.
 */
package com.bribetra.sdk.util;

import text.textutil;

import java.net.MalformedURLException;
import java.net.URL;

public final class ApiUrls {

    /**
     * Process-wide switch that starts true; nothing shown sets it back to true once disableSecure
     * has cleared it.
     */
    private static boolean secure = true;

    public static boolean isSecure() {
        return secure;
    }

    public static void disableSecure() {
        secure = false;
    }

    public static URL getConfigUrl() throws MalformedURLException {
        return new URL(buildBaseUrl() + textutil.decode(""));
    }

    public static URL getAdRequestUrl() throws MalformedURLException {
        return new URL(buildBaseUrl() + textutil.decode(""));
    }

    public static URL getEventUrl() throws MalformedURLException {
        return new URL(buildBaseUrl() + textutil.decode(""));
    }

    public static URL getReportUrl() throws MalformedURLException {
        return new URL(buildBaseUrl() + textutil.decode(""));
    }

    public static URL getMediaUrl() throws MalformedURLException {
        return new URL(buildBaseUrl() + textutil.decode(""));
    }

    public static URL getTrackingUrl() throws MalformedURLException {
        return new URL(buildBaseUrl() + textutil.decode(""));
    }

    public static URL getLogUrl() throws MalformedURLException {
        return new URL(buildBaseUrl() + textutil.decode(""));
    }

    private static String buildBaseUrl() {
        return (secure ? textutil.decode("")
                : textutil.decode("")) + textutil.decode("");
    }

}
