package com.purplebrain.adbuddiz.sdk.network.resource;

/** Type of an ad asset; shared assets are stored once for all ads. */
public enum AdAssetType {
    REMOTE("remote"),
    CONTENT("content"),
    IMAGE("image"),
    VIDEO("video"),
    MP4_VIDEO("mp4"),
    WEB_ASSET("web"),
    POST("post"),
    XML("xml");

    public final String code;
    public final boolean shared = false;

    AdAssetType(String code) {
        this.code = code;
    }

    public static AdAssetType fromName(String name) {
        for (AdAssetType type : values()) {
            if (type.code.equals(name) || type.name().equals(name)) {
                return type;
            }
        }
        throw new IllegalArgumentException(name);
    }
}
