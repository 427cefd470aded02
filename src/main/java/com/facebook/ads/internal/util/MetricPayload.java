/*
 * The Builder fills a map whose keys are the string indices "0" to "7". The url goes under "0" and
 * each setter's number under its own index, and build wraps that map.
 */
package com.facebook.ads.internal.util;

import java.util.HashMap;
import java.util.Map;

// Page load timings of the in-app browser.
public class MetricPayload {
    private final Map<String, String> values;

    private MetricPayload(Map<String, String> values) {
        this.values = values;
    }

    public Map<String, String> toMap() {
        return values;
    }

    public static class Builder {
        private final Map<String, String> values = new HashMap<>();

        public Builder(String url) {
            values.put("0", url);
        }

        /**
         * Values are stored as decimal strings, so put(3, 1500) stores "3" -> "1500". Calling a
         * setter twice keeps the last value.
         */
        private Builder put(int index, long value) {
            values.put(String.valueOf(index), String.valueOf(value));
            return this;
        }

        public Builder a(long value) { return put(1, value); }

        public Builder b(long value) { return put(2, value); }

        public Builder setResponseEndMs(long value) { return put(3, value); }

        public Builder setDomContentLoadedMs(long value) { return put(4, value); }

        public Builder setScrollReadyMs(long value) { return put(5, value); }

        public Builder setLoadFinishMs(long value) { return put(6, value); }

        public Builder g(long value) { return put(7, value); }

        /**
         * Passes the builder's own map rather than a copy, so later setter calls on the same
         * builder also change the built payload.
         */
        public MetricPayload build() {
            return new MetricPayload(values);
        }
    }
}
