/*
 * Fixed send delays that ignore the context: one second for immediate events, one minute when
 * idle.
 */
package com.facebook.ads.internal;

import android.content.Context;

// Delays before events are sent.
public class TimingConfig {
    public static long getImmediateDelayMs(Context context) {
        return 1000L;
    }

    public static long getIdleDelayMs(Context context) {
        return 60000L;
    }
}
