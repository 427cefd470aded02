package com.bribetra.sdk.mediation.flurry;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Keeps one Flurry session open while at least one Flurry ad is in use.
 */
public final class FlurrySessionHelper {

    private int users = 0;
    private Context context = null;

    public final synchronized void start(Context context) {
        if (this.users++ == 0) {
            this.context = context.getApplicationContext();
            FlurryAgent.onStartSession(this.context);
        }
    }

    public final synchronized void stop() {
        if (this.users > 0 && --this.users == 0) {
            FlurryAgent.onEndSession(this.context);
            this.context = null;
        }
    }
}
