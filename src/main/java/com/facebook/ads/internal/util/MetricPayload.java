package com.facebook.ads.internal.util;

import java.util.HashMap;
import java.util.Map;

// Page load timings of the in-app browser.
public class MetricPayload {
    private final Map<String, String> a;

    private MetricPayload(Map<String, String> values) {
        this.a = values;
    }

    public Map<String, String> toMap() {
        return a;
    }

    public static class a {
        private final Map<String, String> a = new HashMap<>();

        public a(String url) {
            a.put("0", url);
        }

        private a put(int index, long value) {
            a.put(String.valueOf(index), String.valueOf(value));
            return this;
        }

        public a a(long value) { return put(1, value); }

        public a b(long value) { return put(2, value); }

        public a c(long value) { return put(3, value); }

        public a d(long value) { return put(4, value); }

        public a e(long value) { return put(5, value); }

        public a f(long value) { return put(6, value); }

        public a g(long value) { return put(7, value); }

        public MetricPayload a() {
            return new MetricPayload(a);
        }
    }
}
