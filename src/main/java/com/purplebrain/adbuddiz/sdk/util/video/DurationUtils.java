/*
 * Stores integer and long values on an AdAsset as decimal strings under decoded keys and parses
 * them back on read. Four base pairs (putInt/getInt, putLong/getLong, putCount/getCount) do the
 * work, and the remaining methods are aliases that delegate to them. hasAllKeys lets a caller
 * check that three keys are present before reading.
 */
package com.purplebrain.adbuddiz.sdk.util.video;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;

import app.text.TextUtil;

import java.util.Arrays;
import java.util.List;

public final class DurationUtils {
    public static void putInt(AdAsset asset, int value) {
        // Values are stored as text, for example 42 becomes "42", which is why each getter must
        // parse the string back.
        asset.put(TextUtil.decode(""), Integer.toString(value));
    }

    public static void putLong(AdAsset asset, long value) {
        asset.put(TextUtil.decode(""), Long.toString(value));
    }

    public static boolean hasAllKeys(AdAsset asset) {
        // Returns false on the first key whose value is null and true only when all three are
        // present.
        List<String> keys = Arrays.asList(TextUtil.decode(""), TextUtil.decode(""), TextUtil.decode(""));
        for (String k : keys) {
            if (asset.get(k) == null) {
                return false;
            }
        }

        return true;
    }

    public static long getLong(AdAsset asset) {
        // Long.parseLong throws NumberFormatException when the key is missing, because the value
        // is then null, or when it is not a decimal number.
        return Long.parseLong(asset.get(TextUtil.decode("")));
    }

    public static void putCount(AdAsset asset, int value) {
        asset.put(TextUtil.decode(""), Integer.toString(value));
    }

    public static int getInt(AdAsset asset) {
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric value, and
        // also for a number outside the int range.
        return Integer.parseInt(asset.get(TextUtil.decode("")));
    }

    public static int getCount(AdAsset asset) {
        return Integer.parseInt(asset.get(TextUtil.decode("")));
    }

    // Names the callers use for the accessors above.
    public static long getDuration(AdAsset asset) {
        // getDuration and duration read through getLong, setDuration and putDuration write through
        // putLong, setInterval and putWidth write through putInt, getRatioNumerator and readWidth
        // read through getInt, and setCount, putHeight, getRatioDenominator and readHeight go
        // through the count pair.
        return getLong(asset);
    }

    public static long duration(AdAsset asset) {
        return getLong(asset);
    }

    public static void setDuration(AdAsset asset, long value) {
        putLong(asset, value);
    }

    public static void putDuration(AdAsset asset, long value) {
        putLong(asset, value);
    }

    public static void setInterval(AdAsset asset, int value) {
        putInt(asset, value);
    }

    public static void putWidth(AdAsset asset, int value) {
        putInt(asset, value);
    }

    public static int getRatioNumerator(AdAsset asset) {
        return getInt(asset);
    }

    public static int readWidth(AdAsset asset) {
        return getInt(asset);
    }

    public static void setCount(AdAsset asset, int value) {
        putCount(asset, value);
    }

    public static void putHeight(AdAsset asset, int value) {
        putCount(asset, value);
    }

    public static int getRatioDenominator(AdAsset asset) {
        return getCount(asset);
    }

    public static int readHeight(AdAsset asset) {
        return getCount(asset);
    }
}
