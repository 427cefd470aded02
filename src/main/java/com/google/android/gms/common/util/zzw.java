/*
 * zzib is true for null and otherwise returns whatever Strings.isEmptyOrWhitespace says.
 */
package com.google.android.gms.common.util;

import app.text.StringDecoder;

import java.util.regex.Pattern;

public class zzw {
    private static final Pattern Bl;

    static {
        Bl = Pattern.compile(StringDecoder.decode(""));
    }

    public static boolean zzib(String whitelist) {
        return whitelist == null || Strings.isEmptyOrWhitespace(whitelist);
    }
}
