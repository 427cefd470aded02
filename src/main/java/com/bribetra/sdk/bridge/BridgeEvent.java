package com.bribetra.sdk.bridge;

/**
 * Events the SDK sends to the JavaScript of an ad.
 */
public enum BridgeEvent {
    READY,
    VIEWABLE,
    STATE,
    CLOSE
}
