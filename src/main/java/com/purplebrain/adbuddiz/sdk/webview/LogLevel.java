package com.purplebrain.adbuddiz.sdk.webview;

/** Events passed to the page's event handler (MRAID event names). */
public enum LogLevel {
    READY("ready"),
    ERROR("error"),
    STATE_CHANGE("stateChange"),
    SIZE_CHANGE("sizeChange"),
    VIEWABLE_CHANGE("viewableChange");

    private final String eventName;

    LogLevel(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return eventName;
    }
}
