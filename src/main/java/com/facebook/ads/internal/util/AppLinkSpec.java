/*
 * Immutable holder read from JSON; once built, its three values are exposed only through getters.
 */
package com.facebook.ads.internal.util;

import org.json.JSONObject;

import text.TextUtil;

// App-link spec: package, class and url.
public class AppLinkSpec {
    private final String packageName;
    private final String className;
    private final String url;

    private AppLinkSpec(String packageName, String className, String url) {
        this.packageName = packageName;
        this.className = className;
        this.url = url;
    }

    /**
     * A null object gives null. A missing key gives an empty string, because optString does not
     * return null.
     */
    public static AppLinkSpec fromJson(JSONObject spec) {
        if (spec == null) {
            return null;
        }
        return new AppLinkSpec(spec.optString(TextUtil.get("")), spec.optString(TextUtil.get("")),
                spec.optString(TextUtil.get("")));
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getUrl() {
        return url;
    }
}
