package com.purplebrain.adbuddiz.sdk.util;

import android.util.Base64;

import com.purplebrain.adbuddiz.sdk.exception.DecodeException;

import java.nio.charset.Charset;

/**
 * Encoding of the SDK's cache files (settings, stored ads): UTF-8 text as Base64.
 * encode and decode are exact inverses; there is no key.
 */
public final class StringCodec {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static String decode(String data) throws DecodeException {
        try {
            return new String(Base64.decode(data, Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            throw new DecodeException("unreadable cache entry", e);
        }
    }
}
