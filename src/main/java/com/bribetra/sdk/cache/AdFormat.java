/*
 * Enumerates the formats with a numeric id and a lower-case key derived from the constant name;
 * label equals the key and name equals the constant name. fromKey maps a key back to its constant.
 */
package com.bribetra.sdk.cache;

import java.util.Locale;

/**
 * Ad formats (and request kinds) the server's waterfalls and configurations are keyed by.
 */
public enum AdFormat {
    BANNER(1),
    INTERSTITIAL(2),
    REWARDED(3),
    NATIVE(4),
    DEFAULT(5),
    CACHE(6),
    EVENT(7),
    REQUEST(8),
    NO_FALLBACK_FORMAT(9);

    public final int id;
    public final String key;
    public final String label;
    public final String name;

    AdFormat(int id) {
        this.id = id;
        // Locale.US keeps lower-casing independent of the device locale; INTERSTITIAL becomes
        // "interstitial".
        this.key = name().toLowerCase(Locale.US);
        this.label = this.key;
        this.name = name();
    }

    public static AdFormat fromKey(String key) {
        for (AdFormat format : values()) {
            if (format.key.equals(key)) {
                return format;
            }
        }
        // An unknown key, or null, throws rather than returning null.
        throw new IllegalStateException(key);
    }
}
