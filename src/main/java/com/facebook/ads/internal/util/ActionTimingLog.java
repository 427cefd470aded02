/*
 * Appends ActionTiming records to one process-wide list; add is synchronized so concurrent callers
 * do not corrupt it.
 */
package com.facebook.ads.internal.util;

import java.util.ArrayList;
import java.util.List;

// Keeps the timing records.
public class ActionTimingLog {
    private static final List<ActionTiming> records = new ArrayList<>();

    public static synchronized void add(ActionTiming record) {
        records.add(record);
    }
}
