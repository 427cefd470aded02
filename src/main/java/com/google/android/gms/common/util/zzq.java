/*
 * Appends the entries of a string map to a caller-owned builder as a delimited list, with a
 * separator between entries and a fixed form for null values. Entries come in HashMap iteration
 * order, which is unspecified.
 */
package com.google.android.gms.common.util;

import app.text.StringDecoder;

import java.util.HashMap;

public class zzq {
    public static void zza(StringBuilder builder, HashMap<String, String> map) {
        boolean first;

        builder.append("");
        first = true;
        for (String str : map.keySet()) {
            String value;

            // The separator goes only before entries after the first, so there is none at the
            // start or end.
            if (!first) {
                builder.append(StringDecoder.decode(""));
            }
            value = (String) map.get(str);
            builder.append(StringDecoder.decode("")).append(str).append(StringDecoder.decode(""));
            // A null value gets fixed text instead of the value wrapped in the two decoded pieces.
            if (value == null) {
                builder.append(StringDecoder.decode(""));
            } else {
                builder.append(StringDecoder.decode("")).append(value).append(StringDecoder.decode(""));
            }
            first = false;
        }
        builder.append("");
    }
}
