/*
 * Builds the Intent that starts AdBuddizActivity, with the ad as a JSON string and the placement
 * name as extras. Set ad (required) and placement (may stay null) before calling build.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.purplebrain.adbuddiz.sdk.AdBuddizActivity;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;

import org.json.JSONException;

/** Builds the intent that opens AdBuddizActivity for an ad. */
public final class AdActivityIntentBuilder {
    public static final String EXTRA_AD = "com.purplebrain.adbuddiz.sdk.AD";
    public static final String EXTRA_PLACEMENT = "com.purplebrain.adbuddiz.sdk.PLACEMENT";

    private final Context context;
    public Ad ad = null;
    public String placement = null;

    public AdActivityIntentBuilder(Context context) {
        this.context = context;
    }

    public final Intent build() {
        Intent intent = new Intent(context, AdBuddizActivity.class);
        try {
            // A null ad throws NullPointerException here; a JSON failure is rethrown unchecked, so
            // callers get no Intent.
            intent.putExtra(EXTRA_AD, ad.toJson().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        intent.putExtra(EXTRA_PLACEMENT, placement);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
