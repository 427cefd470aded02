/*
 * A PRIMARY impression event that adds the encoded device id to its properties, so storing it
 * requests a flush after the short immediate delay.
 */
package com.facebook.ads.internal.events;

import text.TextUtil;

import java.util.Map;

public class ImpressionEvent extends Event {

    public ImpressionEvent(final String eventName, final double sampleRate, final String sessionId,
                           final Map<String, String> properties) {
        super(eventName, sampleRate, sessionId, properties);
    }

    @Override
    public AdKind getType() {
        return AdKind.PRIMARY;
    }

    @Override
    public String getUrl() {
        return TextUtil.get("");
    }

    @Override
    public boolean includesDeviceId() {
        return true;
    }
}
