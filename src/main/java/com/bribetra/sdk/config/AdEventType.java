package com.bribetra.sdk.config;

import java.util.Locale;

/**
 * Kinds of ad events the server configures chains and minimum intervals for.
 */
public enum AdEventType {
    STANDARD,
    BANNER,
    ERROR,
    IMMEDIATE,
    INTERVAL,
    LOAD,
    REQUEST;

    public final String key;

    AdEventType() {
        this.key = name().toLowerCase(Locale.US);
    }

    public static AdEventType fromKey(String key) {
        for (AdEventType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }

    public static AdEventType[] getAll() {
        return values();
    }
}
