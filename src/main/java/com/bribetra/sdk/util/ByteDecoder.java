/*
 * Decodes base64 text given as a char array, using the platform decoder with DEFAULT flags.
 */
package com.bribetra.sdk.util;

import android.util.Base64;

import com.bribetra.sdk.common.error.DecodingException;

/**
 * Decodes the embedded (base64) images.
 */
public final class ByteDecoder {

    private ByteDecoder() {
    }

    public static byte[] decode(char[] data) throws DecodingException {
        try {
            return Base64.decode(new String(data), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Bad base64 surfaces as IllegalArgumentException and is rethrown as the checked
            // DecodingException with the same message.
            throw new DecodingException(e.getMessage());
        }
    }
}
