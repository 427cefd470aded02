/*
 * Hashes a string with a MessageDigest algorithm chosen by name and returns the digest as text,
 * built by formatting each digest byte in turn.
 */
package com.bribetra.sdk.util;

import text.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

/**
 * Message digest helper class
 */
public final class DigestUtil {

    public static String hash(String algorithm, String input) {
        String result;

        // Null input gives null. An unknown algorithm or an unsupported encoding prints the stack
        // trace and returns a decoded fallback string instead of throwing.
        if (input == null) {
            result = null;
        } else {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.reset();
                md.update(input.getBytes(StringDecoder.decode("")));
                result = formatDigest(md.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                result = StringDecoder.decode("");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result = StringDecoder.decode("");
            }
        }

        return result;
    }

    private static String formatDigest(byte[] bytes) {
        Formatter formatter = new Formatter();

        try {
            int length = bytes.length;

            // Every byte is formatted with the same decoded pattern and appended in order by the
            // Formatter, which is closed in finally even if formatting throws.
            for (int i = 0; i < length; ++i) {
                byte b = bytes[i];
                formatter.format(StringDecoder.decode(""), new Object[]{Byte.valueOf(b)});
            }

            String result = formatter.toString();
            return result;
        } finally {
            formatter.close();
        }
    }

}
