/*
 * A SECONDARY metric event whose properties come from the payload's map, without the device id.
 */
package com.facebook.ads.internal.events;

import text.TextUtil;

import com.facebook.ads.internal.util.MetricPayload;

public class ClientMetricEvent extends Event {

    public ClientMetricEvent(final String eventName, final double sampleRate, final String sessionId,
                             final MetricPayload payload) {
        // payload must be non-null, because toMap is called before the Event constructor runs.
        super(eventName, sampleRate, sessionId, payload.toMap());
    }

    @Override
    public AdKind getType() {
        return AdKind.SECONDARY;
    }

    @Override
    public String getUrl() {
        return TextUtil.get("");
    }

    @Override
    public boolean includesDeviceId() {
        return false;
    }
}
