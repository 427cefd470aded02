/*
 * An event whose kind and url come from the caller: getType returns the adKind given, getUrl
 * returns payload or, when payload is null, TextUtil.get(""), and the device id is never added.
 */
package com.facebook.ads.internal.events;

import text.TextUtil;

import java.util.Map;

public class TypedEvent extends Event {
    private final String payload;
    private final AdKind adKind;

    public TypedEvent(final String eventName, final double sampleRate, final String sessionId,
                      final Map<String, String> properties, final String payload, final AdKind adKind) {
        super(eventName, sampleRate, sessionId, properties);
        this.payload = payload;
        this.adKind = adKind;
    }

    @Override
    public AdKind getType() {
        return adKind;
    }

    @Override
    public String getUrl() {
        return payload != null ? payload : TextUtil.get("");
    }

    @Override
    public boolean includesDeviceId() {
        return false;
    }
}
