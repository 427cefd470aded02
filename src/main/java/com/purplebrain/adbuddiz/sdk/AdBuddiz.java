package com.purplebrain.adbuddiz.sdk;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.display.AdManager;

/** Entry point of the SDK; the context is the one last given to the ad managers. */
public final class AdBuddiz {

    private AdBuddiz() {
    }

    public static Context getContext() {
        return AdManager.getInstance().context;
    }
}
