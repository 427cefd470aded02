/*
 * Base for fire-and-forget HTTP calls. start() queues the task on one static single-thread
 * executor shared by every subclass, so requests run one at a time in submission order. run()
 * calls the subclass's checkResponse and catches any exception, logging it under describe(), so
 * errors never reach the caller.
 */
package com.bribetra.sdk.http;

import com.bribetra.sdk.common.errors.HttpStatusException;
import com.bribetra.sdk.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP request run on the SDK's network thread; failures are logged.
 */
public abstract class HttpTask implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int TIMEOUT_MS = 10000;

    protected HttpURLConnection openConnection(URL url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // A null or empty method skips setRequestMethod, leaving HttpURLConnection's default of
        // GET.
        if (method != null && method.length() > 0) {
            connection.setRequestMethod(method);
        }
        return connection;
    }

    protected abstract void checkResponse() throws HttpStatusException, IOException;

    protected abstract String describe();

    public void start() {
        EXECUTOR.submit(this);
    }

    @Override
    public void run() {
        try {
            checkResponse();
        } catch (Exception e) {
            Logger.warn(describe(), e);
        }
    }
}
