package com.purplebrain.adbuddiz.sdk.webview;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Events the page reported through the bridge, by the value they carried. */
public final class BridgeState implements ReadinessChecker {

    public enum BridgeEvent {
        READY,
        LOADED,
        ERROR,
        OTHER;

        public static BridgeEvent fromName(String name) {
            for (BridgeEvent event : values()) {
                if (event.name().equalsIgnoreCase(name)) {
                    return event;
                }
            }
            return OTHER;
        }
    }

    public final Map<String, BridgeEvent> events = new HashMap<String, BridgeEvent>();

    public final String getState() {
        synchronized (events) {
            return isReady() ? BridgeEvent.READY.name() : BridgeEvent.LOADED.name();
        }
    }

    @Override
    public final boolean isReady() {
        synchronized (events) {
            return events.containsValue(BridgeEvent.READY);
        }
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        synchronized (events) {
            for (Map.Entry<String, BridgeEvent> entry : events.entrySet()) {
                try {
                    json.put(String.valueOf(entry.getKey()), entry.getValue().name());
                } catch (JSONException ignored) {
                }
            }
        }
        return json;
    }
}
