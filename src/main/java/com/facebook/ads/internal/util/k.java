package com.facebook.ads.internal.util;

import org.json.JSONObject;

import text.TextUtil;

// App-link spec: package, class and url.
public class k {
    private final String a;
    private final String b;
    private final String c;

    private k(String packageName, String className, String url) {
        this.a = packageName;
        this.b = className;
        this.c = url;
    }

    public static k a(JSONObject spec) {
        if (spec == null) {
            return null;
        }
        return new k(spec.optString(TextUtil.get("")), spec.optString(TextUtil.get("")),
                spec.optString(TextUtil.get("")));
    }

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }
}
