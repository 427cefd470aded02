/*
 * Sends stored events to the server off the main thread and retries failed sends. scheduleFlush
 * posts flushRunnable on a main-looper handler after the immediate or idle delay. The runnable
 * queues an AsyncTask on the single-thread executor, which sleeps retryDelayMs and then calls
 * flushEvents. flushEvents takes the JSON from the listener, posts it to the events URL and hands
 * the parsed response back to the listener. A null payload or an accepted response ends the cycle
 * through finishFlush; an empty body, a non-200 status, a rejected response or an exception goes
 * through retryFlush.
 */
package com.facebook.ads.internal.events;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.facebook.ads.internal.TimingConfig;
import com.facebook.ads.internal.http.request.HttpClient2;
import com.facebook.ads.internal.http.request.HttpResponse2;
import com.facebook.ads.internal.http.request.RequestParams;
import com.facebook.ads.internal.server.ServerUrls;
import com.facebook.ads.internal.util.NetworkInfoUtil;

import text.TextUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventFlusher {
    private static final String logTag = EventFlusher.class.getSimpleName();
    private static final String serverUrl = ServerUrls.getEventsUrl();
    private final HttpClient2 requestSender;
    private final ThreadPoolExecutor executor;
    private final ConnectivityManager connectivityManager;
    private final FlushListener listener;
    private final long immediateDelayMs;
    private final long idleDelayMs;

    private final Handler handler;
    /**
     * Volatile because scheduleFlush sets it from both the main thread and the worker thread, and
     * flushRunnable clears it on the main thread.
     */
    private volatile boolean flushScheduled;
    /**
     * Counts attempts in the current cycle; it is incremented before each attempt and reset to 0
     * by finishFlush.
     */
    private int retryCount;
    private long retryDelayMs;

    private final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared first so that a scheduleFlush(false) made during this run can post the next
            // flush.
            flushScheduled = false;
            // Skips when a flush task is already waiting, so at most one flush runs and one waits.
            if (executor.getQueue().isEmpty()) {
                final AsyncTask<Void, Void, Void> flushAsyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(final Void... params) {
                        ++retryCount;
                        if (retryDelayMs > 0) {
                            try {
                                Thread.sleep(retryDelayMs);
                            } catch (final InterruptedException e) {
                                // ignore
                            }
                        }
                        flushEvents();
                        return null;
                    }
                };
                flushAsyncTask.executeOnExecutor(executor);
            }
        }
    };

    public EventFlusher(Context context, FlushListener listener) {
        this.listener = listener;
        // One thread with an unbounded queue, so flushes never overlap.
        this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        this.connectivityManager =
                (ConnectivityManager) context.getSystemService(TextUtil.get(""));
        this.requestSender = NetworkInfoUtil.a(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.immediateDelayMs = TimingConfig.getImmediateDelayMs(context);
        this.idleDelayMs = TimingConfig.getIdleDelayMs(context);
    }

    private void retryFlush() {
        // Worked timeline: attempt 1 waits 0 ms, attempt 2 waits 2000 ms, attempt 3 waits 4000 ms;
        // if the third fails, the state is reset and the next try falls back to the idle delay.
        if (retryCount >= 3) {
            finishFlush();
            scheduleFlush(false);
        } else {
            if (retryCount == 1) {
                retryDelayMs = 2000;
            } else {
                retryDelayMs *= 2;
            }
            scheduleFlush(true);
        }
    }

    private void postFlush(long delayMs) {
        handler.postDelayed(flushRunnable, delayMs);
    }

    @WorkerThread
    private void flushEvents() {
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // When offline, the events stay stored and the check repeats after the idle delay,
            // with retry state left as it is.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                postFlush(idleDelayMs);
                return;
            }

            JSONObject jsonDatabase = listener.getPendingEvents();
            // Null means there is nothing to send or the listener could not build the payload, and
            // that ends the cycle.
            if (jsonDatabase == null) {
                finishFlush();
                return;
            }

            RequestParams requestParams = new RequestParams();
            requestParams.putParam(TextUtil.get(""),
                    jsonDatabase.toString());

            HttpResponse2 httpResponse = requestSender.post(serverUrl, requestParams);
            String responseBody = httpResponse != null ? httpResponse.getBody() : null;

            boolean requiresRetry = false;
            // A null response gives a null body, and the short-circuit means getStatusCode is
            // never called on it.
            if (TextUtils.isEmpty(responseBody) || httpResponse.getStatusCode() != 200) {
                requiresRetry = true;
            } else {
                // The listener returns false when an entry asks for a retry; a body that is not a
                // JSON array throws and is retried in the catch below.
                requiresRetry = !listener.handleFlushResponse(new JSONArray(responseBody));
            }

            if (requiresRetry) {
                retryFlush();
            } else {
                finishFlush();
            }
        } catch (Exception exception) {
            retryFlush();
        }
    }

    private void finishFlush() {
        retryCount = 0;
        retryDelayMs = 0;

        // Pending events are cleared only when no other flush is queued behind this one.
        if (executor.getQueue().size() == 0) {
            listener.clearPendingEvents();
        }
    }

    public void scheduleFlush(boolean isImmediate) {
        // An immediate request always replaces the pending post, while an idle request posts only
        // when none is pending, so repeated idle calls do not keep pushing the flush back.
        if (isImmediate || !flushScheduled) {
            flushScheduled = true;
            handler.removeCallbacks(flushRunnable);
            final long delayMs = (isImmediate) ? immediateDelayMs : idleDelayMs;
            postFlush(delayMs);
        }
    }

    interface FlushListener {
        JSONObject getPendingEvents();

        boolean handleFlushResponse(JSONArray jsonResponse);

        void clearPendingEvents();
    }
}
