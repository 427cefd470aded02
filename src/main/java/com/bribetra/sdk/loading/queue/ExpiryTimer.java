/*
 * Tracks expiry deadlines for cache entries and drives a mediation queue from a one-second timer.
 * schedule and remove edit a pending list under a shared lock. Each tick calls the queue's
 * onTimerTick and refreshes the queue when its max concurrent loads value has changed. It then
 * hands every entry past its deadline to the expiry listener. start and stop post to the main
 * looper, so they take effect later, and both the queue and the listener must be set before start.
 */
package com.bribetra.sdk.loading.queue;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.textutil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExpiryTimer implements Scheduler {

    AdFormat session = null;
    AdInfo config = null;
    MediationResolver queue = null;
    Scheduler.ExpiryListener listener = null;
    /**
     * Holds the queue's last seen getMaxConcurrentLoads value, first set by setQueue; a tick that
     * reads a different value triggers a refresh.
     */
    long lastRefresh = 0;
    TickTimer timer = null;

    /**
     * Guards pending, so that schedule, remove and the tick's expiry scan never change the list
     * while another of them is iterating it.
     */
    Object lock = new Object();
    List<PendingEntry> pending = new ArrayList<>();

    /**
     * Creates a new instance of ExpiryTimer
     *
     * @param session The {@link AdFormat} session in which we're running.
     * @param config  The Config2 of this session.
     */
    public ExpiryTimer(AdFormat session, AdInfo config) {
        this.session = session;
        this.config = config;
    }

    @Override
    public final void setQueue(MediationResolver queue) {
        this.queue = queue;
        if (this.queue != null) {
            this.lastRefresh = this.queue.getMaxConcurrentLoads();
        }
    }

    @Override
    public final void setExpiryListener(Scheduler.ExpiryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void remove(CacheEntry source) {
        synchronized (this.lock) {
            Iterator<PendingEntry> it = this.pending.iterator();

            while (it.hasNext()) {
                PendingEntry pe = it.next();

                // Entries match by identity, and only the first match is removed, so an entry
                // scheduled twice keeps its later deadline.
                if (pe.source == source) {
                    it.remove();
                    break;
                }
            }
        }
    }

    @Override
    public final void schedule(CacheEntry source, long ttl) {
        synchronized (this.lock) {
            PendingEntry pe = new PendingEntry();
            pe.source = source;
            // The deadline is absolute wall-clock time: a ttl of 30000 scheduled at 1000000 gives
            // 1030000, which the first tick after that millisecond treats as expired.
            pe.expiresAt = System.currentTimeMillis() + ttl;
            this.pending.add(pe);
        }
    }

    @Override
    public final boolean isRunning() {
        // This becomes true only once the posted start runnable has run, so it can still be false
        // right after start returns.
        return this.timer != null;
    }

    @Override
    public final synchronized void start() {
        // Creating the CountDownTimer on the main looper makes its ticks run on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            public final void run() {
                try {
                    timer = new TickTimer();
                    timer.start();
                } catch (Throwable throwable) {
                    Logger.error(textutil.decode(""), throwable);
                    ErrorLogger.logAtLevel(textutil.decode(""), ExpiryTimer.this.session, ExpiryTimer.this.config, throwable);
                }
            }
        });
    }

    @Override
    public final synchronized void stop() {
        // timer is checked here and again inside the runnable, because it may be cleared before
        // the posted code runs.
        if (this.timer != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public final void run() {
                    try {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    } catch (Throwable throwable) {
                        Logger.error(textutil.decode(""), throwable);
                        ErrorLogger.logAtLevel(textutil.decode(""), ExpiryTimer.this.session, ExpiryTimer.this.config, throwable);
                    }
                }
            });
        }
    }

    private final class TickTimer extends CountDownTimer {

        public TickTimer() {
            // A duration of Long.MAX_VALUE means the countdown never finishes in practice, so the
            // timer ticks every 1000 ms until it is cancelled.
            super(Long.MAX_VALUE, 1000L);
        }

        public final void onFinish() {
            // do nothing
        }

        public final void onTick(long millis) {
            ExpiryTimer.this.queue.onTimerTick();

            if (ExpiryTimer.this.queue.getMaxConcurrentLoads() != ExpiryTimer.this.lastRefresh) {
                ExpiryTimer.this.queue.refresh();
                ExpiryTimer.this.lastRefresh = ExpiryTimer.this.queue.getMaxConcurrentLoads();
            }

            List<CacheEntry> expired = new ArrayList<>();

            synchronized (ExpiryTimer.this.lock) {

                // we iterate through the pending sources to CacheEntrys, and we extract the CacheEntrys that expired
                long now = System.currentTimeMillis();
                Iterator<PendingEntry> pendingIterator = ExpiryTimer.this.pending.iterator();

                while (pendingIterator.hasNext()) {
                    PendingEntry pe = pendingIterator.next();
                    // The comparison is strict, so a deadline equal to the current millisecond
                    // waits for the next tick.
                    if (pe.expiresAt < now) {
                        pendingIterator.remove();
                        expired.add(pe.source);
                    }
                }

            }

            // Listeners are called after the lock is released, so onExpired never runs while the
            // lock is held.
            for (CacheEntry expiredEntry : expired) {
                // we notify the listener that these sources have expired
                ExpiryTimer.this.listener.onExpired(expiredEntry);
            }

        }
    }

    /**
     * Nested container class that contains the source {@link CacheEntry} and the time at which it will expire.
     */
    private final class PendingEntry {

        public long expiresAt;
        public CacheEntry source;
    }

}
