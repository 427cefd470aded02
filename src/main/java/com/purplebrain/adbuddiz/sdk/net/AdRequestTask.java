/*
 * Sends a JSON description of the app, device, network, context, screen orientation and current
 * time to the URL from AdUrls.getSettingsUrl and passes the reply to a ResponseListener. Before
 * building the request, execute polls a shared-preferences long for up to about one second so that
 * the stored value is usually present when the request goes out. Every finished exchange reaches
 * onResponse first, and only a non-empty 200 body then reaches onBody. The listener field must be
 * assigned before the task runs, because execute calls it without a null check.
 */
package com.purplebrain.adbuddiz.sdk.net;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.net.info.app.AppInfoCollector;
import com.purplebrain.adbuddiz.sdk.net.info.device.DeviceInfoCollector;
import com.purplebrain.adbuddiz.sdk.net.info.network.NetworkInfoCollector;
import com.purplebrain.adbuddiz.sdk.util.AdUrls;
import com.purplebrain.adbuddiz.sdk.util.ContextUtils;
import com.purplebrain.adbuddiz.sdk.device.ScreenOrientation;

import strings.StringDecoder;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestTask extends BaseTask {

    /**
     * Callback pair: onResponse receives each completed status with its body, or -1 with null on
     * the three network failures caught below, while onBody receives only a non-empty body from a
     * 200 reply.
     */
    public interface ResponseListener {
        void onResponse(int statusCode, String body);
        void onBody(String body) throws JSONException;
    }

    public ResponseListener listener;

    @Override
    protected final void execute() throws HttpStatusException, IOException, JSONException {
        HttpURLConnection connection = null;
        Context context = AdBuddiz.getContext();
        // Wait up to one second for the stored value to be set
        long msWaited = 0L;
        // The loop ends once the stored long differs from the -1 default or 1000 ms have been
        // counted; each pass sleeps 10 ms, so about 100 passes at most. An interrupted sleep skips
        // the increment, so that pass does not count toward the limit.
        while (context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getLong(StringDecoder.decode(""), -1) == -1 && msWaited < 1000L)
        try {
            Thread.sleep(10L);
            msWaited += 10L;
        } catch (InterruptedException e) {}

        int statusCode;
        String body;
        try {
            URL url = AdUrls.getSettingsUrl();
            context = AdBuddiz.getContext();
            JSONObject localJSONObject = new JSONObject();
            String str1 = StringDecoder.decode("");
            new AppInfoCollector();
            localJSONObject.put(str1, AppInfoCollector.collect(context).toJson());
            String str2 = StringDecoder.decode("");
            new DeviceInfoCollector();
            localJSONObject.put(str2, DeviceInfoCollector.collect(context).toJson());
            String str3 = StringDecoder.decode("");
            new NetworkInfoCollector();
            localJSONObject.put(str3, NetworkInfoCollector.collect(context).toJson());
            localJSONObject.put(StringDecoder.decode(""), ContextUtils.getContextInfo(context));
            localJSONObject.put(StringDecoder.decode(""), ScreenOrientation.currentOrientation().value);
            localJSONObject.put(StringDecoder.decode(""), System.currentTimeMillis());
            body = localJSONObject.toString();
            // The body is written before the response code is read; reading the code is what
            // completes the exchange.
            HttpURLConnection newConnection = BaseTask.createConnection(url, StringDecoder.decode(""));
            super.writeBody(newConnection, body);
            connection = newConnection;
            statusCode = connection.getResponseCode();
            body = super.readBody(connection);
            // The listener hears every status, including 3xx and 4xx, which then neither throw nor
            // reach onBody.
            this.listener.onResponse(statusCode, body);
            if (statusCode == 200) {
                if (body != null && body.length() > 0) {
                    this.listener.onBody(body);
                }
            } else if (statusCode >= 500) {
                // Only 5xx responses fail the task; for a 503 the message is the decoded prefix
                // followed by 503.
                throw new HttpStatusException(new StringBuilder(StringDecoder.decode("")).append(statusCode).toString());
            }
        } catch (UnknownHostException e2) {
            this.listener.onResponse(-1, null);
            throw e2;
        } catch (ConnectException e3) {
            this.listener.onResponse(-1, null);
            throw e3;
        } catch (SocketTimeoutException e4) {
            this.listener.onResponse(-1, null);
            throw e4;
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
