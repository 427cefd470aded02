// Stand-in for com.vungle.publisher.VunglePub (Vungle SDK): no ad service; no ad ever becomes playable.
package com.vungle.publisher;

import android.content.Context;

public final class VunglePub {

    private static VunglePub instance;

    private VunglePub() {
    }

    public static synchronized VunglePub getInstance() {
        if (instance == null) {
            instance = new VunglePub();
        }
        return instance;
    }

    public boolean init(Context context, String appId) {
        return true;
    }

    /**
     * Listeners are dropped here; the real SDK calls them on ad events.
     */
    public void addEventListeners(EventListener... listeners) {
    }

    public void removeEventListeners(EventListener... listeners) {
    }

    public boolean isAdPlayable() {
        return false;
    }

    public void playAd(AdConfig config) {
    }
}
