package com.bribetra.sdk.config;

/**
 * Device data the user consented to share (bits of the server's consent mask).
 */
public enum ConsentType {
    MAC_ADDRESS(1),
    DEVICE_ID(2),
    LOCATION(4),
    INSTALLED_PACKAGES(8);

    public final int mask;

    ConsentType(int mask) {
        this.mask = mask;
    }
}
