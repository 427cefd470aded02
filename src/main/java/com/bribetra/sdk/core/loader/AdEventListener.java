package com.bribetra.sdk.core.loader;

/**
 * Forwards the events of a loader to the app's listener of one ad format. The dispatchers implement
 * the names they need; the loader calls onLoaded / dispatchVisibility.
 */
public interface AdEventListener {

    default void onLoaded(boolean success) {
        onFetchResult(success);
    }

    default void onFetchResult(boolean success) {
    }

    default boolean isLoaded() {
        return false;
    }

    default boolean hasListener() {
        return false;
    }

    default void dispatchVisibility(boolean force) {
    }
}
