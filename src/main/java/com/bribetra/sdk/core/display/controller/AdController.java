/*
 * Records by key which house interstitials were loaded and notifies its listener on each load;
 * isReady checks whether an ad's key is recorded. The key set has its own lock, and the listener
 * is called outside it.
 */
package com.bribetra.sdk.core.display.controller;

import com.bribetra.sdk.data.ad.InterstitialAdData;

import java.util.HashSet;
import java.util.Set;

/**
 * Preloads house interstitials before they are shown.
 */
public class AdController {

    private AdControllerListener listener;
    private final Set<String> loaded = new HashSet<>();

    public void setListener(AdControllerListener listener) {
        this.listener = listener;
    }

    public void load(InterstitialAdData ad) {
        synchronized (this.loaded) {
            this.loaded.add(ad.key);
        }
        // The key is recorded first, so isReady already returns true inside onLoaded.
        if (this.listener != null) {
            this.listener.onLoaded();
        }
    }

    public boolean isReady(InterstitialAdData ad) {
        synchronized (this.loaded) {
            // A null ad yields false instead of throwing.
            return ad != null && this.loaded.contains(ad.key);
        }
    }

    public interface AdControllerListener {

        void onLoaded();

        void onError(Exception exception);

        void onShown();
    }
}
