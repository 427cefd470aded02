package com.facebook.ads.internal.events;

// Primary events are sent at once, secondary ones with the next batch; storedValue is what the event store keeps.
public enum AdKind {
    PRIMARY, SECONDARY;

    public final int storedValue = ordinal();
}
