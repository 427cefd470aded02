package com.purplebrain.adbuddiz.sdk.util;

import android.util.Base64;

import com.purplebrain.adbuddiz.sdk.exception.ResourceException;

/** Decodes an embedded image given as Base64 text. */
public final class ImageData {

    public static byte[] decode(char[] data) throws ResourceException {
        try {
            byte[] bytes = Base64.decode(new String(data), Base64.DEFAULT);
            if (bytes.length == 0) {
                throw new ResourceException("empty image", null);
            }
            return bytes;
        } catch (IllegalArgumentException e) {
            throw new ResourceException("bad image data", e);
        }
    }
}
