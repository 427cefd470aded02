package com.facebook.ads.internal.events;

import java.util.Map;

// Event kind with short member names: kind() type, url() url, addsDeviceId() whether the device id is added.
public abstract class ShortNameEvent extends Event {
    public ShortNameEvent(String eventName, double sampleRate, String sessionId, Map<String, String> properties) {
        super(eventName, sampleRate, sessionId, properties);
    }

    public abstract AdKind kind();

    public abstract String url();

    public abstract boolean addsDeviceId();

    @Override
    public AdKind getType() {
        return kind();
    }

    @Override
    public String getUrl() {
        return url();
    }

    @Override
    public boolean includesDeviceId() {
        return addsDeviceId();
    }
}
