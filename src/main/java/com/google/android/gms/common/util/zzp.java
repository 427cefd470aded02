/*
 * Compares JSON values by structure and escapes special characters in strings. zzf recurses
 * through objects and arrays and falls back to equals for anything else. zzia finds characters
 * with the Bj pattern and rewrites each one it recognises.
 */
package com.google.android.gms.common.util;

import android.text.TextUtils;

import app.text.StringDecoder;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class zzp {
    private static final Pattern Bj;
    private static final Pattern Bi;

    static {
        Bi = Pattern.compile(StringDecoder.decode(""));
        Bj = Pattern.compile(StringDecoder.decode(""));
    }

    /**
     * Two nulls are equal and a single null is not; otherwise the type of both arguments picks
     * object, array or plain comparison.
     */
    public static boolean zzf(Object one, Object two) {
        boolean z = true;
        if (one == null && two == null) {
            return true;
        }
        if (one == null || two == null) {
            return false;
        }
        if (one instanceof JSONObject && two instanceof JSONObject) {
            JSONObject objectA;
            JSONObject objectB;

            objectA = (JSONObject) one;
            objectB = (JSONObject) two;
            // Comparing sizes first means the loop only needs the keys of objectA: with equal
            // counts, every key of A being found in B makes the key sets the same.
            if (objectA.length() != objectB.length()) {
                return false;
            }
            Iterator<String> iterator = objectA.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!objectB.has(key)) {
                    return false;
                }
                try {
                    if (!zzf(objectA.get(key), objectB.get(key))) {
                        return false;
                    }
                } catch (JSONException e) {
                    return false;
                }
            }
            return true;
        } else if (!(one instanceof JSONArray) || !(two instanceof JSONArray)) {
            // Reached unless both sides are objects or both are arrays, so an object against an
            // array compares by equals, and Integer 1 against Long 1 is unequal.
            return one.equals(two);
        } else {
            JSONArray arrayA;
            JSONArray arrayB;

            arrayA = (JSONArray) one;
            arrayB = (JSONArray) two;
            // Arrays of different lengths are unequal; otherwise elements are compared pairwise by
            // index, and the first mismatch returns false.
            if (arrayA.length() != arrayB.length()) {
                z = false;
            } else {
                for (int i = 0; i < arrayA.length(); i++) {
                    try {
                        if (!zzf(arrayA.get(i), arrayB.get(i))) {
                            return false;
                        }
                    } catch (JSONException e) {
                        return false;
                    }
                }
            }
            return z;
        }
    }

    /**
     * A null or empty string is returned unchanged, and when Bj finds nothing the original
     * instance comes back without any buffer being made.
     */
    public static String zzia(String jsonString) {
        StringBuffer stringBuffer;
        if (!TextUtils.isEmpty(jsonString)) {
            Matcher escapeMatcher;

            escapeMatcher = Bj.matcher(jsonString);
            stringBuffer = null;
            while (escapeMatcher.find()) {
                // The buffer is created only on the first match, so strings that need no escaping
                // cost no copy.
                if (stringBuffer == null) {
                    stringBuffer = new StringBuffer();
                }
                // Only the first character of each match picks the replacement; the default case
                // skips appendReplacement, so that match stays in the text and is copied by the
                // next append.
                switch (escapeMatcher.group().charAt(0)) {
                    case '\b':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    case '\t':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    case '\n':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    case '\f':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    case '\r':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    case '\"':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    case '/':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    case '\\':
                        escapeMatcher.appendReplacement(stringBuffer, StringDecoder.decode(""));
                        break;
                    default:
                        break;
                }
            }
            if (stringBuffer != null) {
                // appendTail copies everything after the last replaced match; without it the end
                // of the input would be lost.
                escapeMatcher.appendTail(stringBuffer);
                return stringBuffer.toString();
            }
        }
        return jsonString;
    }
}
