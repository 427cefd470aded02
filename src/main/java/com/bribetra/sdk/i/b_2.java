package com.bribetra.sdk.i;

/**
 * Kinds of executors.
 */
public final class b_2 {

    private b_2() {
    }

    public enum b {
        a,
        b,
        c
    }
}
