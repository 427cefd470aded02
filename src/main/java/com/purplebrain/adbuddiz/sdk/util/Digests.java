/*
 * Hashes a string with the named MessageDigest algorithm and returns the digest as hex text. The
 * text is encoded with a decoded charset name before hashing. Null input returns null, and an
 * unknown algorithm or charset prints the stack trace and returns a decoded fallback string.
 */
package com.purplebrain.adbuddiz.sdk.util;

import app.text.textutil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public final class Digests {

    public static String hash(String algorithm, String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            digest.update(text.getBytes(textutil.decode("")));
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return textutil.decode("");
    }

    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        try {
            for (byte b : bytes) {
                // Each digest byte is formatted with a decoded pattern and appended in order, so
                // the output length depends on that pattern and the digest size.
                formatter.format(textutil.decode(""), b);
            }
            return formatter.toString();
        } finally {
            formatter.close();
        }
    }
}
