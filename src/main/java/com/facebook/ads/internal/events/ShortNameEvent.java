package com.facebook.ads.internal.events;

import java.util.Map;

// Event kind with short member names: a() type, b() url, c() whether the device id is added.
public abstract class ShortNameEvent extends Event {
    public ShortNameEvent(String eventName, double sampleRate, String sessionId, Map<String, String> properties) {
        super(eventName, sampleRate, sessionId, properties);
    }

    public abstract AdKind a();

    public abstract String b();

    public abstract boolean c();

    @Override
    public AdKind getType() {
        return a();
    }

    @Override
    public String getUrl() {
        return b();
    }

    @Override
    public boolean includesDeviceId() {
        return c();
    }
}
