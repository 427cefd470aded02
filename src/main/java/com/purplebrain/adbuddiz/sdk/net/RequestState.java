package com.purplebrain.adbuddiz.sdk.net;

import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;

/** State of one ad request; a persistent request survives failures. */
public final class RequestState {

    /** Outcome handed to the request's owner. */
    public static final class Callback {
        public AdBuddizRewardedVideoError error = null;
    }

    public boolean persistent = false;
    public boolean cancelled = false;

    public final synchronized void cancel() {
        cancelled = true;
    }
}
