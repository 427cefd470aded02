package com.bribetra.sdk.util.external;

/**
 * Decides whether an ad may open an external URI now.
 */
public interface LaunchGate {

    boolean isReady();

    boolean isAttached();

    void beforeLaunch();

    void afterLaunch();
}
