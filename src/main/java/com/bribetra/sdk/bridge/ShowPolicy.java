package com.bribetra.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * What the ad's JavaScript asked about closing: records its messages and decides whether the ad may
 * close now.
 */
public class ShowPolicy {

    private final Map<String, String> messages = new HashMap<>();
    private boolean closeAllowed = true;

    public synchronized void record(String type, String data) {
        this.messages.put(type, data);
    }

    public synchronized void setCloseAllowed(boolean allowed) {
        this.closeAllowed = allowed;
    }

    public synchronized boolean shouldClose(boolean userAction) {
        return this.closeAllowed;
    }

    public synchronized boolean canFinish(boolean userAction) {
        return this.closeAllowed;
    }
}
