/*
 * Creative ad built on the placement fields. It adds a template id, a landing URL, a
 * string-to-string field map, an optional click URL, an optional trio of delay, width and height,
 * and image and video assets given as id-to-URL objects. readFields first lets AdPlacement read
 * its part, then adds its own fields and registers each image or video URL as a UrlAsset.
 * putFields mirrors this for everything except those assets, which Ad.toJson writes through the
 * asset set. buildAssets appends one ZoneIdResource to the stored assets.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.network.resource.ZoneIdResource;
import com.purplebrain.adbuddiz.sdk.serialization.ad.asset.UrlAsset;
import com.purplebrain.adbuddiz.sdk.util.video.DurationUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCreative extends AdPlacement {

    public Map fields;
    public Integer height;

    public String landingUrl;
    public String templateId;
    public Integer width;
    public Long delayMillis;

    /**
     * Does nothing when the key is absent. Each id-to-URL pair becomes a UrlAsset with response
     * ThreadPolicy, and a malformed URL is skipped without error so the rest still load.
     */
    private void addAssets(JSONObject data, String assetType, AdAssetType type, boolean original) throws JSONException {
        if (data.has(assetType)) {
            JSONObject images = data.getJSONObject(assetType);
            Iterator iterator = images.keys();
            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                try {
                    URL url = new URL(images.getString(id));
                    addAsset(new UrlAsset(this, type, id, original, AdResponse.ThreadPolicy, url));
                } catch (MalformedURLException ignored) {
                }
            }
        }
    }

    public final Collection buildAssets() {
        // Copies the current asset set, so the added resource never enters the shared set.
        List assets = new ArrayList(getAssetList());
        try {
            // If this constructor throws MalformedURLException, the catch below returns the copied
            // assets without the extra resource.
            AdAsset asset = new ZoneIdResource(this);
            asset.setParam(TextUtil.decode(""), TextUtil.decode(""));
            // The three values are applied only together; readFields sets them as a group or
            // leaves all three null.
            if (delayMillis != null && width != null && height != null) {
                DurationUtils.setDuration(asset, delayMillis);
                DurationUtils.setInterval(asset, width);
                DurationUtils.setCount(asset, height);
            }
            assets.add(asset);
        } catch (MalformedURLException e) {
        }
        return assets;
    }

    public final AdType getType() {
        return AdType.CREATIVE;
    }

    public final void readFields(JSONObject data) throws JSONException {
        // The placement fields come first, so a missing required one there throws before any
        // creative field is read.
        super.readFields(data);
        templateId = data.getString(TextUtil.decode(""));
        landingUrl = data.getString(TextUtil.decode(""));
        fields = new HashMap();
        JSONObject fieldsData = data.getJSONObject(TextUtil.decode(""));
        Iterator iterator = fieldsData.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = fieldsData.getString(key);
            fields.put(key, value);
        }
        if (data.has(TextUtil.decode(""))) {
            clickUrl = data.getString(TextUtil.decode(""));
        }
        // All three keys must be present. If any one is missing, delay, width and height stay null
        // and putFields omits them.
        if (data.has(TextUtil.decode(""))
                && data.has(TextUtil.decode(""))
                && data.has(TextUtil.decode(""))) {
            delayMillis = data.getLong(TextUtil.decode(""));
            width = data.getInt(TextUtil.decode(""));
            height = data.getInt(TextUtil.decode(""));
        }
        // Images are added with the last flag false and videos with it true.
        addAssets(data, TextUtil.decode(""), AdAssetType.IMAGE, false);
        addAssets(data, TextUtil.decode(""), AdAssetType.VIDEO, true);
    }

    public final void putFields(JSONObject data) throws JSONException {
        super.putFields(data);
        data.put(TextUtil.decode(""), templateId);
        data.put(TextUtil.decode(""), landingUrl);
        JSONObject fieldsData = new JSONObject();
        Set entries = fields.entrySet();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            fieldsData.put((String) entry.getKey(), entry.getValue());
        }
        data.put(TextUtil.decode(""), fieldsData);
        if (clickUrl != null) {
            data.put(TextUtil.decode(""), clickUrl);
        }
        if (delayMillis != null && width != null && height != null) {
            data.put(TextUtil.decode(""), delayMillis);
            data.put(TextUtil.decode(""), width);
            data.put(TextUtil.decode(""), height);
        }
    }

    public final AdKind getKind() {
        return AdKind.CREATIVE;
    }

    public String trackingUrl;
}
