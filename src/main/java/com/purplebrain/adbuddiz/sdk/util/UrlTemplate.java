/*
 * Substitutes runtime values into a URL template: the cached app id, the device's Android id and
 * two hashes of it, and a string stored in app preferences and two hashes of it. A placeholder is
 * replaced only if the template contains it, so lookups and hashes run only for placeholders
 * actually present.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

import app.text.TextUtil;

import com.purplebrain.adbuddiz.sdk.device.DeviceIds;
import com.purplebrain.adbuddiz.sdk.storage.AppStatePrefs;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;

public final class UrlTemplate {

    /**
     * Each step works on the output of the one before. The hashed variants call the id or
     * stored-string lookup again rather than reuse an earlier value, and each hash pair differs
     * only in the first argument passed to Digests.hash.
     */
    public static String fillPlaceholders(Context context, String urlTemplate) {
        if (urlTemplate.contains(TextUtil.decode(""))) {
            urlTemplate = replaceOrRemove(urlTemplate, TextUtil.decode(""), Long.toString(AdRequestController.getInstance().cache().appId));
        }
        if (urlTemplate.contains(TextUtil.decode(""))) {
            urlTemplate = replaceOrRemove(urlTemplate, TextUtil.decode(""), DeviceIds.getAndroidId(context));
        }
        if (urlTemplate.contains(TextUtil.decode(""))) {
            urlTemplate = replaceOrRemove(urlTemplate, TextUtil.decode(""), Digests.hash(TextUtil.decode(""), DeviceIds.getAndroidId(context)));
        }
        if (urlTemplate.contains(TextUtil.decode(""))) {
            urlTemplate = replaceOrRemove(urlTemplate, TextUtil.decode(""), Digests.hash(TextUtil.decode(""), DeviceIds.getAndroidId(context)));
        }
        if (urlTemplate.contains(TextUtil.decode(""))) {
            urlTemplate = replaceOrRemove(urlTemplate, TextUtil.decode(""), AppStatePrefs.readStoredString(context));
        }
        if (urlTemplate.contains(TextUtil.decode(""))) {
            urlTemplate = replaceOrRemove(urlTemplate, TextUtil.decode(""), Digests.hash(TextUtil.decode(""), AppStatePrefs.readStoredString(context)));
        }
        if (urlTemplate.contains(TextUtil.decode(""))) {
            urlTemplate = replaceOrRemove(urlTemplate, TextUtil.decode(""), Digests.hash(TextUtil.decode(""), AppStatePrefs.readStoredString(context)));
        }
        return urlTemplate;
    }

    /**
     * Replaces every occurrence of the placeholder. A null value is swapped for a fixed decoded
     * string, because String.replace throws NullPointerException on a null replacement.
     */
    static String replaceOrRemove(String urlTemplate, String placeHolder, String value) {
        if (value != null) {
            return urlTemplate.replace(placeHolder, value);
        } else {
            return urlTemplate.replace(placeHolder, TextUtil.decode(""));
        }
    }

}
