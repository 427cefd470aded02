/*
 * Session ad identified by a string key, with a URL, a region, an optional tag and label, an
 * optional width and height pair and a list of image URLs. readFields fills these and registers
 * each valid image URL as an HttpRequest asset. putFields writes the scalar fields back, while the
 * images travel in Ad.toJson's asset array. buildAssets puts a TextAsset for the URL ahead of the
 * stored assets, and getKind picks FALLBACK or SESSION from the URL's content.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad;

import android.content.Context;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.network.resource.HttpRequest;
import com.purplebrain.adbuddiz.sdk.serialization.ad.asset.TextAsset;
import com.purplebrain.adbuddiz.sdk.storage.AdHistory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdSession extends Ad {

    public String key;
    public String label;
    public String region;
    public String url;
    public Integer width;
    public Integer height;
    public String tag;

    public final Collection buildAssets() {
        List assets = new ArrayList();
        // Skipped for a null or empty url. Otherwise the text asset gets the wire name of this
        // ad's kind, which differs between FALLBACK and SESSION.
        if (url != null && url.length() > 0) {
            assets.add(new TextAsset(this, getKind().wireName, AdResponse.ThreadPolicy, url));
        }
        assets.addAll(getAssetList());
        return assets;
    }

    public final AdType getType() {
        return AdType.SESSION;
    }

    public final void readFields(JSONObject data) throws JSONException {
        // key, url and region are required, while tag, label and the size pair are optional.
        key = data.getString(TextUtil.decode(""));
        url = data.getString(TextUtil.decode(""));
        if (data.has(TextUtil.decode(""))) tag = data.getString(TextUtil.decode(""));
        // Width and height are read only as a pair; if either is absent, both stay null.
        if (data.has(TextUtil.decode("")) && data.has(TextUtil.decode(""))) {
            width = data.getInt(TextUtil.decode(""));
            height = data.getInt(TextUtil.decode(""));
        }
        region = data.getString(TextUtil.decode(""));
        if (data.has(TextUtil.decode(""))) {
            label = data.getString(TextUtil.decode(""));
        }
        if (data.has(TextUtil.decode(""))) {
            JSONArray images = data.getJSONArray(TextUtil.decode(""));
            for (int i = 0; i < images.length(); i++) {
                try {
                    // A malformed entry is skipped, and the remaining images are still added.
                    URL url = new URL(images.getString(i));
                    addAsset(new HttpRequest(this, AdAssetType.IMAGE, false, AdResponse.ThreadPolicy, url));
                } catch (MalformedURLException ignored) {
                }
            }
        }
    }

    /**
     * Always ThreadPolicy, which Ad.hasResponse treats as no response when it is stored in the
     * response field.
     */
    public final AdResponse getResponse() {
        return AdResponse.ThreadPolicy;
    }

    public final void putFields(JSONObject data) throws JSONException {
        data.put(TextUtil.decode(""), key);
        data.put(TextUtil.decode(""), url);
        data.put(TextUtil.decode(""), region);
        if (tag != null) data.put(TextUtil.decode(""), tag);
        if (width != null && height != null) {
            data.put(TextUtil.decode(""), height);
            data.put(TextUtil.decode(""), width);
        }
        if (label != null) data.put(TextUtil.decode(""), label);
    }

    @Override
    public final void putExtras(Context context, JSONObject data) throws JSONException {
        super.putExtras(context, data);
        data.put(TextUtil.decode(""), key);
        // History here is looked up without passing this ad: once with the flag false and, for an
        // active session, once with it true.
        data.put(TextUtil.decode(""), AdHistory.getHistoryForType(context, false));
        if (active) data.put(TextUtil.decode(""), AdHistory.getHistoryForType(context, true));
    }

    public final AdKind getKind() {
        // Requires url to be set, as readFields does. A URL containing the string that
        // TextUtil.decode returns here is FALLBACK; anything else is SESSION.
        return url.contains(TextUtil.decode("")) ? AdKind.FALLBACK : AdKind.SESSION;
    }

    public final String key() {
        return key;
    }

    public String sessionId;
    public String injectionScript;
}
