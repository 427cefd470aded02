// Stand-in for com.flurry.android.FlurryAgent (Flurry SDK): settings are accepted; no analytics session runs.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
    }

    public static void setPulseEnabled(boolean enabled) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static String getReleaseVersion() {
        return "0";
    }
}
