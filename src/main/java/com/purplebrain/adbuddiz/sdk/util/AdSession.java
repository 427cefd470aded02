package com.purplebrain.adbuddiz.sdk.util;

/**
 * Timing state of showing ads, one for interstitials and one for rewarded
 * video (the flag): when an ad was last shown, when a request last ended and
 * whether a retried show is pending.
 */
public final class AdSession {
    /** Minimum time between two shows, and between two reported requests. */
    private static final long MIN_INTERVAL_MS = 1000L;

    private static final AdSession interstitial = new AdSession();
    private static final AdSession rewarded = new AdSession();

    /** Set while a retried show waits; cleared just before it shows. */
    public Long showStartTime = null;
    private Long lastShowTime = null;
    private Long lastRequestTime = null;

    public static AdSession get(boolean rewardedVideo) {
        return rewardedVideo ? rewarded : interstitial;
    }

    public static AdSession getSession(boolean rewardedVideo) {
        return get(rewardedVideo);
    }

    public static AdSession create(boolean rewardedVideo) {
        return get(rewardedVideo);
    }

    public static long getMinimumInterval() {
        return MIN_INTERVAL_MS;
    }

    public final String describe() {
        return Long.toString(MIN_INTERVAL_MS);
    }

    /** An ad was shown less than the minimum interval ago. */
    public final synchronized boolean isLimitReached() {
        return TimeUtils.isWithin(lastShowTime, (int) MIN_INTERVAL_MS);
    }

    /** A retried show is waiting. */
    public final synchronized boolean isHourlyLimitReached() {
        return showStartTime != null && TimeUtils.isWithin(showStartTime, 5000);
    }

    public final boolean isShowing() {
        return isLimitReached();
    }

    public final boolean isInProgress() {
        return isHourlyLimitReached();
    }

    /** The last request ended less than the minimum interval ago. */
    public final synchronized boolean isTooSoon() {
        return TimeUtils.isWithin(lastRequestTime, (int) MIN_INTERVAL_MS);
    }

    public final boolean isBlocked() {
        return isTooSoon();
    }

    public final synchronized void acquire() {
        lastShowTime = System.currentTimeMillis();
    }

    public final void begin() {
        acquire();
    }

    public final synchronized void release() {
        lastRequestTime = System.currentTimeMillis();
    }

    public final void end() {
        release();
    }

    public final synchronized void start() {
        showStartTime = System.currentTimeMillis();
    }

    public final void reset() {
        start();
    }
}
