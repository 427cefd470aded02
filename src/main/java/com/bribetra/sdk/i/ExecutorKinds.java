package com.bribetra.sdk.i;

/**
 * Kinds of executors.
 */
public final class ExecutorKinds {

    private ExecutorKinds() {
    }

    public enum b {
        a,
        b,
        c
    }
}
