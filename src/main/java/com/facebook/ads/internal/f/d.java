package com.facebook.ads.internal.f;

import com.facebook.ads.internal.events.AdKind;
import com.facebook.ads.internal.events.Event;

import java.util.Map;

// Event kind with short member names: a() type, b() url, c() whether the device id is added.
public abstract class d extends Event {
    public d(String eventName, double sampleRate, String sessionId, Map<String, String> properties) {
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
