/*
 * Converts stored strings to and from base64 of their UTF-8 bytes without line breaks; decode
 * reverses encode, e.g. "hi" becomes "aGk=" and back.
 */
package com.bribetra.sdk.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes what the SDK stores in its files.
 */
public final class StorageEncoder {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private StorageEncoder() {
    }

    public static String encode(String data) {
        return Base64.encodeToString(data.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP), UTF8);
    }
}
