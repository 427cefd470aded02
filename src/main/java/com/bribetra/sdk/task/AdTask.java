/*
 * Background task that posts an ad request for one ad format and ad space to the server and hands
 * the parsed response to three optional listeners. run makes up to four attempts. A network
 * failure, including an HTTP status of 400 or more, reports onNetworkError, sleeps and retries.
 * Any other exception reports onError and ends the task, and running out of attempts reports
 * onFailure. Each top-level part of the response goes either to the config listener or, parsed as
 * a Cache, to the success listener. Cancellation is checked before each attempt and after each
 * response, and it suppresses the parse callbacks and onFailure.
 */
package com.bribetra.sdk.task;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.cache.Cache;
import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.util.ApiUrls;
import com.bribetra.sdk.util.HttpUtils;
import com.bribetra.sdk.util.StreamUtils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.Map;

/**
 * Requests the waterfall of one ad space (and the current SDK configuration) from the server. A failed
 * request is retried with growing delays.
 */
public class AdTask extends AsyncTaskBase {

    public SuccessListener successListener;
    public ConfigListener cacheListener;
    public TaskListener taskListener;
    public AdFormat adType;
    public AdInfo adSpace;
    public Boolean userRequested = Boolean.FALSE;
    public String requestId;
    public Map<String, String> adapterNames;
    /**
     * Guarded by this object's lock. It counts attempts already started, from 1 to 4, and also
     * sets the timeouts.
     */
    private int attempt = 0;

    public synchronized int getAttempt() {
        return this.attempt;
    }

    @Override
    public void run() {
        // For example, four network failures run attempts 1 to 4, each followed by a sleep of
        // getTimeout(attempt, true); the loop then ends and onFailure fires. A success on attempt
        // 2 returns before any further sleep.
        while (!this.cancelled && getAttempt() < 4) {
            synchronized (this) {
                this.attempt++;
            }
            try {
                JSONObject response = post(buildRequest());
                // A cancel during the request drops the response without calling any listener.
                if (this.cancelled) {
                    return;
                }
                Iterator<String> keys = response.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject part = response.optJSONObject(key);
                    // Only JSON object values are processed; other values under a top-level key
                    // are skipped.
                    if (part == null) {
                        continue;
                    }
                    // A part holding an SdkConfig key is treated only as configuration; every
                    // other object part is parsed as a Cache.
                    if (part.has(SdkConfig.class.getSimpleName())) {
                        SdkConfig config = SdkConfig.fromJson(part.getJSONObject(SdkConfig.class.getSimpleName()));
                        if (this.cacheListener != null) {
                            this.cacheListener.onConfig(config);
                        }
                    } else if (this.successListener != null) {
                        this.successListener.onSuccess(Cache.fromJson(part));
                    }
                }
                return;
            } catch (java.io.IOException e) {
                if (this.taskListener != null) {
                    this.taskListener.onNetworkError();
                }
            } catch (Exception e) {
                if (this.taskListener != null) {
                    this.taskListener.onError(e.toString());
                }
                return;
            }
            try {
                Thread.sleep(HttpUtils.getTimeout(getAttempt(), true));
            } catch (InterruptedException e) {
                // An interrupt ends the task silently, without calling onFailure.
                return;
            }
        }
        if (!this.cancelled && this.taskListener != null) {
            this.taskListener.onFailure(this);
        }
    }

    private JSONObject buildRequest() throws org.json.JSONException {
        JSONObject request = new JSONObject();
        // A null format or space leaves its key out, since Android's JSONObject.put removes a key
        // given null.
        request.put(AdFormat.class.getSimpleName(), this.adType != null ? this.adType.key : null);
        request.put("AdConfig2", this.adSpace != null ? this.adSpace.id : null);
        if (this.adapterNames != null) {
            request.put(Map.class.getSimpleName(), new JSONObject(this.adapterNames));
        }
        return request;
    }

    private JSONObject post(JSONObject request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) ApiUrls.getAdRequestUrl().openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The connect timeout follows the attempt number, the same count used for the retry
            // sleep, but with false as the second argument.
            connection.setConnectTimeout(HttpUtils.getTimeout(getAttempt(), false));
            OutputStream out = connection.getOutputStream();
            out.write(request.toString().getBytes("UTF-8"));
            out.close();
            // Statuses of 400 and up become an IOException carrying the code, so run treats them
            // like network failures and retries.
            if (connection.getResponseCode() >= 400) {
                throw new java.io.IOException(String.valueOf(connection.getResponseCode()));
            }
            return new JSONObject(StreamUtils.readStream(HttpUtils.getResponseStream(connection)));
        } finally {
            connection.disconnect();
        }
    }

    public interface SuccessListener {

        void onSuccess(Cache cache);
    }

    public interface ConfigListener {

        void onConfig(SdkConfig config);
    }

    public interface TaskListener {

        void onNetworkError();

        void onFailure(AdTask task);

        void onError(String message);
    }
}
