package com.bribetra.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the flags an intent needs to be started from the given context.
 */
public final class IntentConfigurer {

    private final Context context;

    public IntentConfigurer(Context context) {
        this.context = context;
    }

    public void configure(Intent intent) {
        if (!(this.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
