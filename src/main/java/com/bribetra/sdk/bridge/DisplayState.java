package com.bribetra.sdk.bridge;

/**
 * Why an ad view stops being shown.
 */
public enum DisplayState {
    STARTED,
    DETACHED
}
