/*
 * Kinds of stored ad, each with a wire name and a flag telling whether its screen views are
 * counted. fromName resolves a kind from its wire name or its constant name.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad;

/** Kind of stored ad; placement and creative ads keep a per-ad history. */
public enum AdType {
    PLACEMENT("placement", true),
    CREATIVE("creative", true),
    SESSION("session", false);

    public final String wireName;
    public final String code;
    public final boolean countsScreenView;

    AdType(String wireName, boolean countsScreenView) {
        this.wireName = wireName;
        this.code = wireName;
        this.countsScreenView = countsScreenView;
    }

    /**
     * code always equals wireName, so matching wireName covers both; an unknown or null name
     * throws IllegalArgumentException.
     */
    public static AdType fromName(String name) {
        for (AdType type : values()) {
            if (type.wireName.equals(name) || type.name().equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException(name);
    }
}
