package com.facebook.ads.internal.util;

import org.json.JSONObject;

import text.TextUtil;

// App-link spec: package, class and url.
public class AppLinkSpec {
    private final String a;
    private final String b;
    private final String c;

    private AppLinkSpec(String packageName, String className, String url) {
        this.a = packageName;
        this.b = className;
        this.c = url;
    }

    public static AppLinkSpec a(JSONObject spec) {
        if (spec == null) {
            return null;
        }
        return new AppLinkSpec(spec.optString(TextUtil.get("")), spec.optString(TextUtil.get("")),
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
