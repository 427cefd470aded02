/*
 * Placement ad identified by a numeric id, whose string form is its key. readFields requires all
 * six of its fields, and putFields writes them back, storing the response type by its wire name.
 * buildAssets turns the response type into one or two id resources, and putExtras adds the id and
 * history data looked up for this ad. AdCreative extends this class and reuses its readFields and
 * putFields.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad;

import android.content.Context;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.network.resource.AdIdResource;
import com.purplebrain.adbuddiz.sdk.storage.AdHistory;

import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPlacement extends Ad {
    public String zone;
    public long id;
    public String name;
    public boolean rewarded;
    public long timestamp;
    public AdResponse responseType;
    public String clickUrl;

    @Override
    public final void putExtras(Context context, JSONObject data) throws JSONException {
        super.putExtras(context, data);
        // History is added twice: once with the flag false and, for an active ad only, once with
        // it true.
        data.put(TextUtil.decode(""), id);
        data.put(TextUtil.decode(""), AdHistory.getHistory(context, this, false));
        if (active) data.put(TextUtil.decode(""), AdHistory.getHistory(context, this, true));
    }

    public Collection buildAssets() {
        List assets;
        try {
            // For ThreadPolicy the list holds a SECONDARY then a PRIMARY resource, and any other
            // response type gives one resource of that type. If a constructor throws
            // MalformedURLException, the result is an empty list.
            assets = responseType == AdResponse.ThreadPolicy ? Arrays.asList(new AdIdResource(this, AdResponse.SECONDARY), new AdIdResource(this, AdResponse.PRIMARY)) : Arrays.asList(new AdIdResource(this, responseType));
        } catch (MalformedURLException ignored) {
            assets = Collections.emptyList();
        }
        return assets;
    }

    public AdType getType() {
        return AdType.PLACEMENT;
    }

    public void readFields(JSONObject data) throws JSONException {
        id = data.getLong(TextUtil.decode(""));
        timestamp = data.getLong(TextUtil.decode(""));
        rewarded = data.getBoolean(TextUtil.decode(""));
        name = data.getString(TextUtil.decode(""));
        zone = data.getString(TextUtil.decode(""));
        responseType = AdResponse.fromName(data.getString(TextUtil.decode("")));
    }

    public void putFields(JSONObject data) throws JSONException {
        data.put(TextUtil.decode(""), id);
        data.put(TextUtil.decode(""), timestamp);
        data.put(TextUtil.decode(""), rewarded);
        data.put(TextUtil.decode(""), name);
        data.put(TextUtil.decode(""), zone);
        data.put(TextUtil.decode(""), responseType.wireName);
    }

    public AdKind getKind() {
        return AdKind.PLACEMENT;
    }

    public final AdResponse getResponse() {
        return responseType;
    }

    public final String key() {
        // For example, id 42 gives the key "42", which Ad's equals and hashCode rely on.
        return Long.toString(id);
    }

    public boolean allowFullscreen;
}
