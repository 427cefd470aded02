package com.purplebrain.adbuddiz.sdk.util;

import java.util.Date;

public final class TimeUtils {

    /** True when the time lies no more than the given milliseconds in the past. */
    public static boolean isWithin(Long time, int millis) {
        if (time == null) {
            return false;
        }
        long elapsed = System.currentTimeMillis() - time;
        return elapsed >= 0 && elapsed <= millis;
    }

    public static boolean isRecent(Long time, int millis) {
        return isWithin(time, millis);
    }

    public static Date now() {
        return new Date();
    }
}
