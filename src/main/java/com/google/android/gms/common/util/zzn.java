/*
 * Parses a URI's raw query into a map from decoded names to decoded values. zza splits the query
 * into pieces with a Scanner and each piece into name and value. The private decode helper
 * percent-decodes each part with the given charset.
 */
package com.google.android.gms.common.util;

import app.text.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

public class zzn {
    private static final Pattern Bh;
    private static final Pattern Bg;
    private static final Pattern Bf;

    static {
        Bf = Pattern.compile(StringDecoder.decode(""));
        Bg = Pattern.compile(StringDecoder.decode(""));
        Bh = Pattern.compile(StringDecoder.decode(""));
    }

    /**
     * A null charset falls back to a built-in default, and an unsupported charset comes out as
     * IllegalArgumentException.
     */
    private static String decode(String input, String charset) {
        try {
            return URLDecoder.decode(input, charset == null ? StringDecoder.decode("") : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Map<String, String> zza(URI fullUri, String charset) {
        Map<String, String> queryParamMap;
        String params;
        Scanner scanner;
        String[] parts;

        // An absent or empty query returns the immutable empty map, so callers must not add to the
        // result.
        queryParamMap = Collections.emptyMap();
        params = fullUri.getRawQuery();
        if (params != null && params.length() > 0) {
            queryParamMap = new HashMap();
            scanner = new Scanner(params);
            scanner.useDelimiter(StringDecoder.decode(""));
            while (scanner.hasNext()) {
                parts = scanner.next().split(StringDecoder.decode(""));
                // A piece that splits into no parts or more than two stops the whole parse with
                // IllegalArgumentException.
                if (parts.length == 0 || parts.length > 2) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
                // A name without a value maps to null, and a repeated name keeps its later value
                // because put overwrites.
                queryParamMap.put(decode(parts[0], charset), parts.length == 2 ? decode(parts[1], charset) : null);
            }
        }
        return queryParamMap;
    }
}
