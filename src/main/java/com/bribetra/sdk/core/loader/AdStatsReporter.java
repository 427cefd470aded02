/*
 * Declares a loader contract. The loader is given an ad space and asked for that space's
 * waterfall. Callers poll it for loading or error state, and the resulting Cache is handed to a
 * Listener, while a TaskFactory supplies AdTask instances. The two static helpers only pass the
 * format through String.valueOf, so null logs as "null", together with the network and one more
 * value to Logger.log.
 */
package com.bribetra.sdk.core.loader;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.task.AdTask;
import com.bribetra.sdk.util.Logger;

/**
 * Requests the waterfall of an ad space from the server and reports which networks served.
 */
public interface AdStatsReporter {

    void cancel();

    void setAdSpace(AdInfo adSpace);

    boolean requestWaterfall(boolean userRequested, String requestId);

    boolean isLoading();

    boolean hasError();

    SdkException getError();

    void setListener(Listener listener);

    static void record(String network, AdFormat format, AdInfo adSpace) {
        Logger.log(String.valueOf(format), network, adSpace);
    }

    static void trackAdapterLoaded(String network, AdFormat format, AdEventType type) {
        Logger.log(String.valueOf(format), network, type);
    }

    interface Listener {

        void onCacheReady(Cache cache);
    }

    interface TaskFactory {

        AdTask createTask();
    }
}
