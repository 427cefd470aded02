/*
 * Takes a snapshot of the network type and subtype from NetworkState at collect time and
 * serializes them as a JSON object for requests.
 */
package com.purplebrain.adbuddiz.sdk.net.info.network;

import text.TextUtil;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.device.NetworkState;

import org.json.JSONException;
import org.json.JSONObject;

/** Describes the current connection for requests. */
public final class NetworkInfoCollector {
    /**
     * Boxed so an unknown value can be null.
     */
    private Integer type;
    private Integer subtype;

    public static NetworkInfoCollector collect(Context context) {
        NetworkInfoCollector info = new NetworkInfoCollector();
        info.type = NetworkState.getNetworkType(context);
        info.subtype = NetworkState.getNetworkSubtype(context);
        return info;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // putOpt leaves out a null type or subtype instead of writing a value.
        json.putOpt(TextUtil.decode(""), type);
        json.putOpt(TextUtil.decode(""), subtype);
        return json;
    }
}
