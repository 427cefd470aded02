/*
 * A mutable record of one measured operation: its name, start and end times, success and failure
 * counts, and an optional HTTP status and retry count. toJson always writes the five core fields
 * and adds the two optional ones only when they are non-null, so null means the value was not
 * recorded.
 */
package com.purplebrain.adbuddiz.sdk.net;

import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportPayload {
    public long startTime;
    public long endTime;
    public String name;
    public long successCount = 0;
    public long failCount = 0;
    public Integer httpStatus = null;
    public Integer retryCount = null;

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), name);
        json.put(StringDecoder.decode(""), startTime);
        json.put(StringDecoder.decode(""), endTime);
        json.put(StringDecoder.decode(""), successCount);
        json.put(StringDecoder.decode(""), failCount);
        if (httpStatus != null) {
            json.put(StringDecoder.decode(""), httpStatus);
        }
        if (retryCount != null) {
            json.put(StringDecoder.decode(""), retryCount);
        }
        return json;
    }
}
