package com.facebook.ads.internal.util;

import java.util.ArrayList;
import java.util.List;

// Keeps the timing records.
public class d {
    private static final List<c> a = new ArrayList<>();

    public static synchronized void a(c record) {
        a.add(record);
    }
}
