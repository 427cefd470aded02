package com.facebook.ads.internal.util;

import java.util.ArrayList;
import java.util.List;

// Keeps the timing records.
public class ActionTimingLog {
    private static final List<ActionTiming> a = new ArrayList<>();

    public static synchronized void a(ActionTiming record) {
        a.add(record);
    }
}
