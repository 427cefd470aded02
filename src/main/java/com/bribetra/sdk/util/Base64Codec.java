/*
 * Base64 decoding and encoding through the Android codec with NO_WRAP, so encoded output carries
 * no line breaks.
 */
package com.bribetra.sdk.util;

import android.util.Base64;

public final class Base64Codec {

    private Base64Codec() {
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
