package com.facebook.ads.internal.events;

// Primary events are sent at once, secondary ones with the next batch; c is the stored value.
public enum AdKind {
    PRIMARY, SECONDARY;

    public final int c = ordinal();
}
