package com.bribetra.sdk.cache.ad.resource;

import java.util.Locale;

/**
 * Kinds of cached resources of an ad.
 */
public enum ResourceType {
    DOCUMENT,
    TRACKING;

    public final String name;

    ResourceType() {
        this.name = name().toLowerCase(Locale.US);
    }
}
