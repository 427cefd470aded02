/*
 * Posts one error report as JSON to the URL from AdUrls.getCheckUrl. The caller fills the public
 * fields, directly or through setError and setStackTrace, before the task runs. The report always
 * carries app, device and network info, deviceState's type and name, the screen orientation and a
 * timestamp, and adds error names, ad id and key and the stack trace only when they are set. The
 * response body is never read: a 5xx status fails the task, and any other status is accepted.
 */
package com.purplebrain.adbuddiz.sdk.net;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;
import com.purplebrain.adbuddiz.sdk.AdBuddizRewardedVideoError;
import com.purplebrain.adbuddiz.sdk.net.info.app.AppInfoCollector;
import com.purplebrain.adbuddiz.sdk.net.info.device.DeviceInfoCollector;
import com.purplebrain.adbuddiz.sdk.net.info.network.NetworkInfoCollector;
import com.purplebrain.adbuddiz.sdk.serialization.AdEvent;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdUrls;
import com.purplebrain.adbuddiz.sdk.device.ScreenOrientation;

import strings.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReportTask extends BaseTask {
    public Ad adInfo;
    public AdBuddizError error;
    public AdBuddizRewardedVideoError rewardedVideoError;
    public String stackTrace;
    /**
     * Required: execute reads its type and name without a null check.
     */
    public AdEvent deviceState;

    /**
     * Clears rewardedVideoError so that a report built through this setter carries only the
     * standard error name. Assigning rewardedVideoError directly afterwards still sends both
     * names.
     */
    public final void setError(AdBuddizError error) {
        this.error = error;
        this.rewardedVideoError = null;
    }

    /**
     * A null argument clears the trace. Otherwise the trace is printed into an in-memory buffer
     * and turned into a String using the charset named by the decoded string. If that fails, the
     * failure is logged and the previous stackTrace value is left unchanged.
     */
    public final void setStackTrace(Throwable error) {
        if (error == null) {
            this.stackTrace = null;
        } else {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                error.printStackTrace(new PrintStream(out));
                this.stackTrace = new String(out.toByteArray(), StringDecoder.decode(""));
            } catch (Throwable t) {
                AdLog.errorWithCause(StringDecoder.decode(""), t);
            }
        }
    }

    @Override
    protected final void execute() throws HttpStatusException, IOException, JSONException {
        HttpURLConnection connection = null;
        try {
            URL url = AdUrls.getCheckUrl();
            Context context = AdBuddiz.getContext();
            JSONObject body = new JSONObject();
            String appKey = StringDecoder.decode("");
            new AppInfoCollector();
            body.put(appKey, AppInfoCollector.collect(context).toJson());
            String deviceKey = StringDecoder.decode("");
            new DeviceInfoCollector();
            body.put(deviceKey, DeviceInfoCollector.collect(context).toJson());
            String networkKey = StringDecoder.decode("");
            new NetworkInfoCollector();
            body.put(networkKey, NetworkInfoCollector.collect(context).toJson());
            // Each optional field adds its key only when present, so the server sees an absent key
            // rather than a null value.
            if (error != null) {
                body.put(StringDecoder.decode(""), error.getName());
            }
            if (rewardedVideoError != null) {
                body.put(StringDecoder.decode(""), rewardedVideoError.getName());
            }
            if (adInfo != null) {
                body.put(StringDecoder.decode(""), adInfo.getId());
                body.put(StringDecoder.decode(""), adInfo.key());
            }
            // An empty trace is treated like a missing one and omitted.
            if (stackTrace != null && stackTrace.length() != 0) {
                body.put(StringDecoder.decode(""), stackTrace);
            }
            body.put(StringDecoder.decode(""), deviceState.type);
            body.put(StringDecoder.decode(""), deviceState.name);
            body.put(StringDecoder.decode(""), ScreenOrientation.currentOrientation().value);
            body.put(StringDecoder.decode(""), System.currentTimeMillis());
            // post sends the serialized body and returns the open connection, which the finally
            // block disconnects.
            connection = super.post(url, body.toString());
            int statusCode = connection.getResponseCode();
            // Statuses below 500, including 4xx, end the task normally.
            if (statusCode >= 500) {
                throw new HttpStatusException(new StringBuilder(StringDecoder.decode("")).append(statusCode).toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected final boolean isPersistent() {
        return false;
    }

    @Override
    protected final String getTag() {
        return StringDecoder.decode("");
    }
}
