/*
 * Lists the kinds of ad asset, each with a wire code, and resolves a kind from either its code or
 * its constant name.
 */
package com.purplebrain.adbuddiz.sdk.network.resource;

import text.TextUtil;

/** Type of an ad asset; shared assets are stored once for all ads. */
public enum AdAssetType {
    REMOTE(TextUtil.decode("")),
    CONTENT(TextUtil.decode("")),
    IMAGE(TextUtil.decode("")),
    VIDEO(TextUtil.decode("")),
    MP4_VIDEO(TextUtil.decode("")),
    WEB_ASSET(TextUtil.decode("")),
    POST(TextUtil.decode("")),
    XML(TextUtil.decode(""));

    public final String code;
    public final boolean shared = false;

    AdAssetType(String code) {
        this.code = code;
    }

    /**
     * Matches in declaration order, so the first constant whose code or name equals the input
     * wins. An unknown name, null included, throws IllegalArgumentException instead of returning
     * null.
     */
    public static AdAssetType fromName(String name) {
        for (AdAssetType type : values()) {
            if (type.code.equals(name) || type.name().equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException(name);
    }
}
