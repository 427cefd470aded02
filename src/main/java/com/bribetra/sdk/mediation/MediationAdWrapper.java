package com.bribetra.sdk.mediation;

import android.app.Activity;

/**
 * A full-screen ad the loader hands the current activity to before loading it.
 */
public interface MediationAdWrapper {

    default void setActivity(Activity activity) {
    }

    default void load() {
    }
}
