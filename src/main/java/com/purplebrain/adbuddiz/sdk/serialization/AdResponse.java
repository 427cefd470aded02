/*
 * Names the display variants of an ad or asset. fromName maps a server string to a variant, and
 * fallback gives the counterpart variant. ThreadPolicy serves as the catch-all when no variant
 * matches.
 */
package com.purplebrain.adbuddiz.sdk.serialization;

import text.TextUtil;

/**
 * Display variant of an ad or asset: screen orientation, primary/secondary
 * variant, or ThreadPolicy for "any".
 */
public enum AdResponse {
    PORTRAIT(TextUtil.decode("")),
    LANDSCAPE(TextUtil.decode("")),
    ThreadPolicy(TextUtil.decode("")),
    PRIMARY(TextUtil.decode("")),
    SECONDARY(TextUtil.decode("")),
    FAST(TextUtil.decode(""));

    public final String value;
    public final String code;
    public final String wireName;
    public final String token;
    public final String id;

    /**
     * All five string fields receive the same constructor value, so they compare equal to one
     * another.
     */
    AdResponse(String value) {
        this.value = value;
        this.code = value;
        this.wireName = value;
        this.token = value;
        this.id = value;
    }

    /**
     * Unlike AdAssetType.fromName, this never throws: an unknown or null name gives ThreadPolicy,
     * which AdSelector treats as matching every placement.
     */
    public static AdResponse fromName(String name) {
        for (AdResponse response : values()) {
            if (response.code.equals(name) || response.name().equals(name)) {
                return response;
            }
        }
        return ThreadPolicy;
    }

    /** The other variant of the same kind, or "any". */
    public static AdResponse fallback(AdResponse response) {
        // Pairs swap, e.g. PORTRAIT gives LANDSCAPE and SECONDARY gives PRIMARY, while FAST and
        // ThreadPolicy give ThreadPolicy. A null argument throws NullPointerException at the
        // switch.
        switch (response) {
            case PORTRAIT:
                return LANDSCAPE;
            case LANDSCAPE:
                return PORTRAIT;
            case PRIMARY:
                return SECONDARY;
            case SECONDARY:
                return PRIMARY;
            default:
                return ThreadPolicy;
        }
    }
}
