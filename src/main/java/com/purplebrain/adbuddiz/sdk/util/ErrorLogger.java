/*
 * Sends exceptions caught inside the SDK to AdLog.errorWithCause, adding the ad's key to the tag
 * when an ad is given.
 */
package com.purplebrain.adbuddiz.sdk.util;

import com.purplebrain.adbuddiz.sdk.serialization.AdEvent;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;

/** Logs unexpected exceptions caught inside the SDK. */
public final class ErrorLogger {

    public static void log(String tag, Ad ad, Throwable t) {
        // E.g. tag "show" with an ad whose key is "k" logs under "show k"; a null ad leaves the
        // tag as given.
        AdLog.errorWithCause(ad == null ? tag : tag + " " + ad.key(), t);
    }

    public static void logWithTag(String tag, Ad ad, Throwable t) {
        log(tag, ad, t);
    }

    public static void log(AdEvent.Source source, Throwable t) {
        // String.valueOf turns a null source into "null" instead of throwing.
        log(String.valueOf(source), null, t);
    }
}
