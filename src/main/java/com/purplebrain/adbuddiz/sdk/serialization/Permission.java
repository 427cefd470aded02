package com.purplebrain.adbuddiz.sdk.serialization;

/** Device data the server settings allow the SDK to read; one bit of AdSettings.flags each. */
public enum Permission {
    ANDROID_ID(1),
    MAC_ADDRESS(2),
    DEVICE_ID(4),
    INSTALLED_APPS(8),
    LOCATION(16);

    public final int mask;

    Permission(int mask) {
        this.mask = mask;
    }
}
