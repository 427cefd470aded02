/*
 * Lists the ways an ad is displayed, each paired with a lowercase wire name.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad;

/** How an ad is displayed. */
public enum AdKind {
    PLACEMENT("placement"),
    CREATIVE("creative"),
    SESSION("session"),
    FALLBACK("fallback");

    public final String wireName;

    AdKind(String wireName) {
        this.wireName = wireName;
    }
}
