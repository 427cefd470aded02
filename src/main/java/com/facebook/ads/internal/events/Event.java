/*
 * Base for stored events. The constructor stamps the creation time, merges the caller's properties
 * with an encoded device id when the subclass asks for one, and keeps only non-null values.
 * Subclasses decide the kind, the URL and the device-id flag. isPrimaryType lets EventManager ask
 * for an immediate flush for PRIMARY events.
 */
package com.facebook.ads.internal.events;

import text.TextUtil;

import com.facebook.ads.internal.util.ConnectivityUtil;
import com.facebook.ads.internal.util.IdUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * An event that is stored and later sent to the server.
 */
public abstract class Event {

    protected final String eventName;
    protected final double timestamp;
    protected final double sampleRate;
    protected final String sessionId;
    protected final Map<String, String> properties;

    public Event(final String eventName, final double sampleRate, final String sessionId,
                 final Map<String, String> properties) {
        this.eventName = eventName;
        // Stored in seconds with a fractional part, so 1500 ms becomes 1.5.
        this.timestamp = System.currentTimeMillis() / (double) 1000;
        this.sampleRate = sampleRate;
        this.sessionId = sessionId;

        // A new map is built, so later changes to the caller's map do not reach this event.
        final Map<String, String> mapReference = new HashMap<>();
        if (properties != null && !properties.isEmpty()) {
            mapReference.putAll(properties);
        }

        // This is called from the constructor, so a subclass override runs before the subclass's
        // own fields are set, and its result must not depend on them.
        if (this.includesDeviceId()) {
            mapReference.put(TextUtil.get(""),
                    ConnectivityUtil.encode(IdUtil.getId()));
        }

        // Drops entries with null values, so {a=1, b=null} leaves {a=1}.
        this.properties = copyNonNull(mapReference);
    }

    /**
     * @return properties that have non-null values
     */
    private static Map<String, String> copyNonNull(final Map<String, String> properties) {
        final Map<String, String> toReturn = new HashMap<>();

        for (final Map.Entry<String, String> entry : properties.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (value != null) {
                toReturn.put(key, value);
            }
        }

        return toReturn;
    }

    public abstract AdKind getType();

    public abstract String getUrl();

    public abstract boolean includesDeviceId();

    public String getEventName() {
        return eventName;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * EventManager passes this result to scheduleFlush, so PRIMARY events get the immediate delay.
     */
    public final boolean isPrimaryType() {
        return getType() == AdKind.PRIMARY;
    }
}
