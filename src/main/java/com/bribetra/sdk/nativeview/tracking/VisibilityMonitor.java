/*
 * Polls the viewability of registered native ads on the main looper and reports each impression. A
 * lazily created singleton holds the tracked set. register adds an ad and starts monitoring, and
 * checkViewability then runs every 500 ms, reporting and dropping each ad that has become
 * viewable. Polling pauses when the screen turns off or no overlay reports visibility 0. It
 * resumes through the screen receiver or the overlay listener.
 */
package com.bribetra.sdk.nativeview.tracking;

import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.cache.Cache;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import text.StringDecoder;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.event.ScreenStateReceiver;
import com.bribetra.sdk.mediation.nativead.NativeAdData;
import com.bribetra.sdk.ui.VisibilityView;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.util.ScreenUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class VisibilityMonitor {

    private static VisibilityMonitor instance = null;
    private Context context = null;
    private Set<NativeAdData> trackedAds = new HashSet<NativeAdData>();
    private boolean started = false;
    private boolean paused = false;
    private ScreenStateReceiver receiver;
    private boolean receiverRegistered = false;

    private VisibilityMonitor(Context context) {
        this.context = context;
        // The receiver reports screen on and off to screenStateListener, which resumes or pauses
        // polling.
        this.receiver = new ScreenStateReceiver(this.context, AdFormat.NATIVE, null);
        this.receiver.listener = this.screenStateListener;
    }

    /**
     * The instance is built from the application context. A second null check inside the class
     * lock makes concurrent first calls create only one instance.
     */
    public static VisibilityMonitor getInstance() {
        if (VisibilityMonitor.instance == null) {
            synchronized (VisibilityMonitor.class) {
                if (VisibilityMonitor.instance == null) {
                    VisibilityMonitor.instance = new VisibilityMonitor(AppContextProvider.getContext());
                }
            }
        }
        return VisibilityMonitor.instance;
    }

    private synchronized void startMonitoring() {
        if (!this.started) {
            this.started = true;
            // Starting paused lets resumeChecks apply its own conditions before the first poll.
            // The receiver is registered at most once until stopMonitoring.
            this.paused = true; //Start as paused, then decide with resumeChecks()
            if (!this.receiverRegistered) {
                this.context.registerReceiver(this.receiver, new IntentFilter(StringDecoder.decode("")));
                this.context.registerReceiver(this.receiver, new IntentFilter(StringDecoder.decode("")));
                this.receiverRegistered = true;
            }
        }
        this.resumeChecks();
    }

    /**
     * Polling restarts only when monitoring is started, currently paused, the screen is on and at
     * least one overlay reports visibility 0. Otherwise the call does nothing.
     */
    private synchronized void resumeChecks() {
        if (!this.started) return;
        if (!this.paused) return;
        if (!ScreenUtils.isScreenOn(this.context)) return;
        if (!this.anyViewable()) return;

        this.paused = false;
        this.checkViewability();
    }

    private synchronized void pauseChecks() {
        if (this.paused) return;

        this.paused = true;
    }

    private synchronized void stopMonitoring() {
        if (this.started) {
            // An IllegalArgumentException is ignored only when its message starts with the decoded
            // prefix; any other is rethrown. Both flags are then reset, so a later register starts
            // afresh.
            if (this.receiverRegistered) {
                try {
                    this.context.unregisterReceiver(this.receiver);
                } catch (IllegalArgumentException e) {
                    if (e.getMessage() == null || !e.getMessage().startsWith(StringDecoder.decode(""))) {
                        throw e;
                    }
                }
                this.receiverRegistered = false;
            }
            this.started = false;
            this.paused = false;
        }
    }

    private synchronized void checkViewability() {
        try {
            // A paused or stopped monitor returns without rescheduling, which ends the polling
            // chain until resumeChecks starts it again.
            if (!this.started) return;
            if (this.paused) return;

            Iterator<NativeAdData> iterator = this.trackedAds.iterator();
            while (iterator.hasNext()) {
                NativeAdData ad = iterator.next();
                ViewabilityTracker viewabilityTracker = ad.viewBinder;
                // An ad is removed as soon as its impression is reported, so this loop reports
                // each tracked ad at most once.
                if (viewabilityTracker.isViewable()) {
                    viewabilityTracker.reportImpression();
                    iterator.remove();
                }
            }

            // Example: with three tracked ads of which one is viewable, that one reports and
            // leaves, and the other two are checked again after 500 ms. Once the set is empty,
            // monitoring stops and the receiver is unregistered.
            if (this.trackedAds.size() > 0) {
                Runnable run = new Runnable() {
                    @Override
                    public final void run() {
                        VisibilityMonitor.this.checkViewability();
                    }
                };
                new Handler(Looper.getMainLooper()).postDelayed(run, 500L); //check again in 500ms
            } else {
                this.stopMonitoring();
            }

        } catch (Throwable e) {
            Logger.warn(StringDecoder.decode(""));
        }
    }

    /**
     * Stops at the first tracked ad whose overlay reports visibility 0. Ads without an overlay are
     * skipped, and an empty set gives false.
     */
    private boolean anyViewable() {
        boolean viewable = false;
        Iterator<NativeAdData> iterator = this.trackedAds.iterator();

        while (!viewable && iterator.hasNext()) {
            NativeAdData ad = iterator.next();
            ViewabilityTracker viewabilityTracker = ad.viewBinder;
            VisibilityView overlay = viewabilityTracker.overlay;
            if (overlay != null) {
                viewable = overlay.visibility == 0;
            }
        }
        return viewable;
    }

    public final synchronized void register(NativeAdData ad) {
        this.trackedAds.add(ad);
        // The overlay must already exist because its listener is set here;
        // ViewabilityTracker.attach creates the overlay before calling register.
        ad.viewBinder.overlay.listener = this.visibilityListener;
        this.startMonitoring();
    }

    public final synchronized void unregister(NativeAdData ad) {
        this.trackedAds.remove(ad);
        ad.viewBinder.overlay.listener = null;
        if (this.trackedAds.size() == 0) {
            this.stopMonitoring();
        }
    }

    private ScreenStateReceiver.ScreenStateListener screenStateListener = new ScreenStateReceiver.ScreenStateListener() {
        @Override
        public final void onScreenStateChanged(boolean screenOn) {
            try {
                if (screenOn) {
                    VisibilityMonitor.this.resumeChecks();
                } else {
                    VisibilityMonitor.this.pauseChecks();
                }
            } catch (Throwable error) {
                ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.NATIVE, error);
            }
        }
    };
    private VisibilityView.VisibilityListener visibilityListener = new VisibilityView.VisibilityListener() {
        @Override
        public final void onVisibilityChanged() {
            // Any overlay visibility change re-evaluates all tracked ads under the monitor's lock:
            // polling pauses when none reports visibility 0 and otherwise tries to resume.
            synchronized (VisibilityMonitor.this) {
                if (!VisibilityMonitor.this.anyViewable()) {
                    VisibilityMonitor.this.pauseChecks();
                } else {
                    VisibilityMonitor.this.resumeChecks();
                }
            }
        }
    };

    /**
     * Both methods only log the event type's string form together with the cache; nothing is
     * stored.
     */
    public static void trackRequest(AdEventType type, Cache cache) {
        Logger.log(String.valueOf(type), cache);
    }

    public static void trackFailure(AdEventType type, Cache cache) {
        Logger.log(String.valueOf(type), cache);
    }
}
