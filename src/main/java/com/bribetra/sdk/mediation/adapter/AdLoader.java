package com.bribetra.sdk.mediation.adapter;

import android.app.Activity;

/**
 * Starts loading a house interstitial on the main thread of its activity.
 */
final class AdLoader implements Runnable {

    private final InterstitialAdapter adapter;
    private final Activity activity;

    AdLoader(InterstitialAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    void start() {
        if (this.activity != null) {
            this.activity.runOnUiThread(this);
        } else {
            run();
        }
    }

    @Override
    public void run() {
        this.adapter.startLoading();
    }
}
