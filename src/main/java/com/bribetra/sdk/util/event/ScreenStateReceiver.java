/*
 * Broadcast receiver that tracks whether the screen is on and notifies its listener only on real
 * transitions. The starting state comes from ScreenUtils.isScreenOn at construction. Each
 * broadcast is compared with the stored state before the listener is called.
 */
package com.bribetra.sdk.util.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.ScreenUtils;

import text.textutil;

/**
 * Receiver permettant de recevoir une notification à chaque changement d'état de l'écran.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {

    public ScreenStateListener listener = null;
    private boolean screenOn = false;
    private AdFormat logCategory = null;
    private AdInfo logSource = null;

    public ScreenStateReceiver(Context applicationContext, AdFormat logCategory, AdInfo logSource) {
        this.logCategory = logCategory;
        this.logSource = logSource;
        this.screenOn = ScreenUtils.isScreenOn(applicationContext);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {

            // Only the one compared action counts as screen on; every other action received is
            // treated as screen off.
            boolean tmpScreenOn = textutil.text("").equals(intent.getAction());
            // A repeated broadcast for the current state is dropped, so the listener fires once
            // per change.
            if (this.screenOn == tmpScreenOn) {
                return;
            }

            this.screenOn = tmpScreenOn;

            if (this.listener != null) {
                this.listener.onScreenStateChanged(tmpScreenOn);
            }

        } catch (Throwable t) {
            // Errors are logged with the category and source given to the constructor rather than
            // thrown out of onReceive.
            ErrorLogger.logAtLevel(textutil.text(""), this.logCategory, this.logSource, t);
        }
    }

    public interface ScreenStateListener {

        void onScreenStateChanged(boolean screenOn);

    }

}
