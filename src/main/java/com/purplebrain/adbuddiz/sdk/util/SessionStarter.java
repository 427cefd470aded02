package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

/** Marks the start of an SDK session (first initialize of this process). */
public final class SessionStarter {
    private static Long startedAt = null;

    public static synchronized void start(Context context) {
        if (startedAt == null) {
            startedAt = System.currentTimeMillis();
        }
    }
}
