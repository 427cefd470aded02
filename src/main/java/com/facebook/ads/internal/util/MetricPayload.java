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

    public static class Builder {
        private final Map<String, String> a = new HashMap<>();

        public Builder(String url) {
            a.put("0", url);
        }

        private Builder put(int index, long value) {
            a.put(String.valueOf(index), String.valueOf(value));
            return this;
        }

        public Builder a(long value) { return put(1, value); }

        public Builder b(long value) { return put(2, value); }

        public Builder c(long value) { return put(3, value); }

        public Builder d(long value) { return put(4, value); }

        public Builder e(long value) { return put(5, value); }

        public Builder f(long value) { return put(6, value); }

        public Builder g(long value) { return put(7, value); }

        public MetricPayload a() {
            return new MetricPayload(a);
        }
    }
}
