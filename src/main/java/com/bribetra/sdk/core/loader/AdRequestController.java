/*
 * Drives one ad format's waterfall request as a single current AdTask and routes that task's
 * callbacks back into the shared AdLoader state. requestWaterfall starts a task wired to three
 * listener objects. A success stores the returned cache through the loader's result handler and
 * notifies the Listener. Config updates are stored and pushed to the request context, and network
 * or error callbacks record an SdkException that hasError and getError expose. When automatic
 * requests fail too often the controller cancels itself and hands the Listener a fallback cache;
 * the retry counter lives on the AdLoader and every cancel resets it.
 */
package com.bribetra.sdk.core.loader;

import com.bribetra.sdk.error.NetworkException;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.manager.AdRequestContext;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.cache.CacheEntry;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.task.AdTask;
import com.bribetra.sdk.task.AsyncTaskBase;

import textcodec.TextCodec;

import java.util.Iterator;

public final class AdRequestController implements AdStatsReporter {

    /**
     * Used by the public constructor; each call yields a fresh AdTask, while the private
     * constructor lets another factory be supplied.
     */
    private static AdStatsReporter.TaskFactory defaultTaskFactory = new AdStatsReporter.TaskFactory() {
        @Override
        public final AdTask createTask() {
            return new AdTask();
        }
    };
    private AdStatsReporter.TaskFactory taskFactory;
    private AdRequestContext sdkContext;
    private MediationRegistry config;
    /**
     * Shared loader state: holds the retry counter and limit, the result handler that stores
     * caches, the strategy that stores configs and the request that supplies the current config.
     */
    private AdLoader state;

    private com.bribetra.sdk.cache.AdInfo adSpace;
    private com.bribetra.sdk.cache.AdFormat format;

    /**
     * Task whose callbacks are live; replaced only through setCurrentTask, so the previous task is
     * unhooked first.
     */
    private AdTask currentTask = null;
    /**
     * Guards only the check-and-start in requestWaterfall; the callbacks and cancel change
     * currentTask without taking it.
     */
    private Object lock = new Object();
    /**
     * Last failure seen; success and cancel clear it, so hasError describes only the latest
     * request.
     */
    private SdkException error = null;
    private AdStatsReporter.Listener listener;

    private AdRequestController(com.bribetra.sdk.cache.AdFormat format, AdStatsReporter.TaskFactory TaskFactory, AdRequestContext sdkContext, AdLoader delegate, MediationRegistry configuration) {
        this.format = format;
        this.sdkContext = sdkContext;
        this.config = configuration;
        this.state = delegate;
        this.taskFactory = TaskFactory;
    }

    public AdRequestController(com.bribetra.sdk.cache.AdFormat format, AdRequestContext sdkContext, AdLoader delegate, MediationRegistry configuration) {
        this(format, defaultTaskFactory, sdkContext, delegate, configuration);
    }

    /**
     * Nulls the three listener fields of the task being replaced so it keeps no references to this
     * controller's callbacks; passing null just clears the current task.
     */
    private void setCurrentTask(final AdTask task) {
        if (this.currentTask != null) {
            this.currentTask.successListener = null;
            this.currentTask.cacheListener = null;
            this.currentTask.taskListener = null;
        }
        this.currentTask = task;
    }

    private final AdTask.SuccessListener successListener = new AdTask.SuccessListener() {
        @Override
        public final void onSuccess(final Cache newCache) {
            // A success clears any earlier error and releases the task, then stores the cache
            // under the current ad space and calls the listener directly, so setAdSpace and
            // setListener are needed before a request.
            error = null;
            setCurrentTask((AdTask) null);
            state.resultHandler.storeCache(adSpace, newCache);
            listener.onCacheReady(newCache);
        }
    };

    private final AdTask.ConfigListener cacheListener = new AdTask.ConfigListener() {
        @Override
        public final void onConfig(final SdkConfig newConfiguration) {
            // Stored before the context is told, so the strategy already holds the new config when
            // onConfigUpdated runs.
            state.strategy.storeConfig(newConfiguration);
            sdkContext.onConfigUpdated(newConfiguration);
        }
    };

    private final AdTask.TaskListener taskListener = new AdTask.TaskListener() {
        @Override
        public final void onNetworkError() {
            // The task is dropped; one NetworkException is reported and a second instance is kept
            // as the error.
            setCurrentTask((AdTask) null);
            (new NetworkException()).report();
            error = new NetworkException();
        }

        @Override
        public final void onFailure(final AdTask nextTask) {
            // Counted for every failure, user-requested or not, but only automatic requests act on
            // the count. Example: with maxRetries 3, counts 1 and 2 do nothing and the third
            // automatic failure triggers the fallback below.
            state.retryCount++;
            final AdLoader loader = state;
            // an automatic request that failed too often falls back to the stored or a default waterfall
            if (!nextTask.userRequested.booleanValue() && loader.retryCount >= loader.maxRetries) {
                // Cancelling first marks the task cancelled, resets retryCount to zero and clears
                // the error before the fallback is built.
                AdRequestController.this.cancel();
                final AdLoader fallbackLoader = state;
                com.bribetra.sdk.cache.AdInfo currentAdSpace = adSpace;
                AdTask.ConfigListener configListener = cacheListener;
                AdStatsReporter.Listener cacheReadyListener = listener;
                (new Object[1])[0] = fallbackLoader.maxRetries;
                // Config source order: the request's current config, then the strategy's stored
                // one, then AdLoader defaults; only the last two are flagged isDefault and sent
                // through the config listener, which stores them and notifies the context.
                SdkConfig sdkConfig = fallbackLoader.request.getConfig(false, false);
                if (sdkConfig == null) {
                    sdkConfig = fallbackLoader.strategy.getStoredConfig();
                    if (sdkConfig == null) {
                        sdkConfig = AdLoader.createDefaultSettings();
                    }
                    sdkConfig.isDefault = true;
                    if (configListener != null) {
                        configListener.onConfig(sdkConfig);
                    }
                }
                // Reuses the cache stored for this ad space; otherwise builds a local one with a
                // 300-second TTL, marked as not coming from the server.
                Cache newCache = fallbackLoader.resultHandler.findCache(currentAdSpace);
                if (newCache == null) {
                    newCache = new Cache();
                    newCache.config = fallbackLoader.format;
                    newCache.ttlSeconds = 300;
                    newCache.fromServer = false;
                    // Formats other than NO_FALLBACK_FORMAT get a single placeholder entry;
                    // NO_FALLBACK_FORMAT leaves the new cache without entries.
                    if (fallbackLoader.format != com.bribetra.sdk.cache.AdFormat.NO_FALLBACK_FORMAT) {
                        CacheEntry placeholder = new CacheEntry();
                        placeholder.key = TextCodec.decode("");
                        placeholder.timestamp = System.currentTimeMillis();
                        newCache.entries.add(placeholder);
                    }
                }
                // Reused and newly built caches alike are flagged as fallback and restamped with
                // the current time.
                newCache.isFallback = true;
                newCache.timestamp = System.currentTimeMillis();
                // keep only entries whose network is present in the config
                Iterator<CacheEntry> iterator = newCache.entries.iterator();
                while (iterator.hasNext()) {
                    CacheEntry entry = iterator.next();
                    // Entries whose key equals the decoded constant also used for placeholder keys
                    // are removed; the iterator's remove lets the list shrink during the walk.
                    if (TextCodec.decode("").equals(entry.key)) {
                        iterator.remove();
                        continue;
                    }
                    if (sdkConfig.getNetworkConfig(entry.key) == null) {
                        iterator.remove();
                    }
                }
                // The fallback cache goes only to the listener and is not stored through the
                // result handler, unlike a successful result.
                if (cacheReadyListener != null) {
                    cacheReadyListener.onCacheReady(newCache);
                }
            }
        }

        @Override
        public final void onError(final String errorMessage) {
            // Handled like a network error, except that the reported exception carries the task's
            // message.
            setCurrentTask((AdTask) null);
            SdkException exception = new SdkException(errorMessage);
            exception.report();
            error = exception;
        }
    };

    /**
     * Marks the current task cancelled under the task's own monitor, then resets the retry count,
     * detaches the task and clears the error; requestWaterfall calls it before each new task and
     * the failure fallback calls it too.
     */
    @Override
    public final void cancel() {
        AsyncTaskBase currentTask = this.currentTask;
        if (currentTask != null) {
            synchronized (currentTask) {
                if (!currentTask.cancelled) {
                    currentTask.cancelled = true;
                }
            }
        }
        state.retryCount = 0;
        setCurrentTask((AdTask) null);
        error = null;
    }

    @Override
    public final void setAdSpace(com.bribetra.sdk.cache.AdInfo adSpace) {
        this.adSpace = adSpace;
    }

    @Override
    public final boolean requestWaterfall(final boolean userRequested, final String requestId) {
        boolean taskStarted = false;
        synchronized (this.lock) {
            final AdTask currentTask = this.currentTask;
            // An unfinished task below its fourth attempt keeps running and false is returned.
            // Example: attempt 3 keeps the task, while attempt 4 or a finished task leads to a
            // replacement.
            if (currentTask != null && !currentTask.isFinished() && currentTask.getAttempt() < 4) {
                new StringBuilder(TextCodec.decode(""))
                        .append(this.format.name)
                        .append(TextCodec.decode(""));
            } else {
                new StringBuilder(TextCodec.decode(""))
                        .append(this.format.name);
                // The previous task is marked cancelled and unhooked before its replacement is
                // created.
                this.cancel();
                // The new task gets the format, ad space, request flag, request id and adapter
                // names, and is wired to this controller's three listeners before it starts.
                AdTask task = this.taskFactory.createTask();
                task.adType = format;
                task.adSpace = adSpace;
                task.userRequested = userRequested;
                task.requestId = requestId;
                task.adapterNames = config.adapterNames;
                task.successListener = this.successListener;
                task.taskListener = this.taskListener;
                task.cacheListener = this.cacheListener;
                task.start();
                // Registered after start; the return value tells the caller whether a new task was
                // started.
                this.setCurrentTask(task);
                taskStarted = true;
            }
        }
        return taskStarted;
    }

    @Override
    public final boolean isLoading() {
        // The field is read once so the null check and isFinished act on the same task even if a
        // callback clears the field meanwhile.
        final AdTask currentTask = this.currentTask;
        return currentTask != null && !currentTask.isFinished();
    }

    @Override
    public final boolean hasError() {
        return error != null;
    }

    @Override
    public final SdkException getError() {
        return this.error;
    }

    @Override
    public final void setListener(Listener listener) {
        this.listener = listener;
    }
}
