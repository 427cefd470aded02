/*
 * A holder class that cannot be instantiated, for the enum b whose constants ExecutorPool maps to
 * executors.
 */
package com.bribetra.sdk.executor;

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
