/*
 * Parses a placement name case-insensitively using Locale.US; null or unrecognized names yield
 * UNKNOWN instead of throwing.
 */
package com.facebook.ads.internal.server;

import java.util.Locale;

public enum AdPlacementType {
    UNKNOWN, BANNER, INTERSTITIAL, NATIVE;

    public static AdPlacementType fromString(String type) {
        try {
            return valueOf(type.toUpperCase(Locale.US));
        } catch (Exception e) {
            return UNKNOWN;
        }
    }
}
