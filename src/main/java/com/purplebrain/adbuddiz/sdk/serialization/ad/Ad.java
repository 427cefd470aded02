/*
 * Base type for stored and sent ads, with JSON conversion in both directions. fromJson reads a
 * type tag to pick the AdPlacement, AdCreative or AdSession subclass, fills the shared fields and
 * asset descriptors, then hands the same object to the subclass's readFields. toJson writes the
 * shared fields and assets, then calls putFields. putExtras adds a smaller set of fields to an
 * outgoing object, and subclasses extend it. Identity is the subclass's key(), and the asset set
 * is shared mutable state guarded by synchronizing on the set itself.
 */
package com.purplebrain.adbuddiz.sdk.serialization.ad;

import com.purplebrain.adbuddiz.sdk.loader.type.load.AdFetcher;

import android.content.Context;

import text.TextUtil;

import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.util.TimeUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class Ad {

    public boolean active;
    /**
     * Guarded by its own monitor: addAsset, getAssetList and toJson all lock on this set.
     */
    public Set assets = new HashSet();
    protected long createdAt;
    public AdResponse response = null;
    protected int timeoutSeconds = 0;

    public abstract Collection buildAssets();

    public abstract String key();

    public abstract AdType getType();

    protected abstract void readFields(JSONObject data) throws JSONException;

    protected abstract void putFields(JSONObject data) throws JSONException;

    public abstract AdResponse getResponse();

    public abstract AdKind getKind();

    public static Ad fromJson(JSONObject data) throws JSONException {
        Ad ad = null;
        AdType type = AdType.fromName(data.getString(TextUtil.decode("")));
        switch (type) {
            case PLACEMENT:
                ad = new AdPlacement();
                break;
            case CREATIVE:
                ad = new AdCreative();
                break;
            case SESSION:
                ad = new AdSession();
                break;
        }
        // Optional fields keep their defaults when absent: response stays null and active stays
        // false.
        if (data.has(TextUtil.decode(""))) ad.response = AdResponse.fromName(data.getString(TextUtil.decode("")));
        if (data.has(TextUtil.decode(""))) ad.active = data.getBoolean(TextUtil.decode(""));
        // A stored ad keeps its original creation time, and one without it is stamped with the
        // current time.
        if (data.has(TextUtil.decode(""))) {
            ad.createdAt = data.getLong(TextUtil.decode(""));
        } else {
            ad.createdAt = TimeUtils.now().getTime();
        }
        // Unlike the fields above, the timeout is required, and getInt throws if it is missing.
        ad.timeoutSeconds = data.getInt(TextUtil.decode(""));
        if (data.has(TextUtil.decode(""))) {
            JSONArray assets = data.getJSONArray(TextUtil.decode(""));
            for (int i = 0; i < assets.length(); i++) {
                JSONObject jsonAsset = assets.getJSONObject(i);
                AdAssetType assetType = AdAssetType.fromName(jsonAsset.getString(TextUtil.decode("")));
                boolean primary = jsonAsset.getBoolean(TextUtil.decode(""));
                AdResponse response = AdResponse.fromName(jsonAsset.getString(TextUtil.decode("")));
                // Each descriptor gets the ad, the parsed type, the primary flag, the response and
                // the raw asset object. A missing asset field throws and aborts the whole ad.
                AdAsset.Descriptor asset = new AdAsset.Descriptor(ad, assetType, primary, response, jsonAsset);
                ad.addAsset(asset);
            }
        }
        // readFields runs last, after the shared fields and stored assets are in place, and
        // subclasses may add further assets through addAsset.
        ad.readFields(data);
        return ad;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put(TextUtil.decode(""), getType().wireName);
        data.put(TextUtil.decode(""), active);
        if (response != null) data.put(TextUtil.decode(""), response);
        data.put(TextUtil.decode(""), createdAt);
        data.put(TextUtil.decode(""), timeoutSeconds);
        // The lock keeps addAsset from changing the set while it is being iterated.
        synchronized (assets) {
            if (!assets.isEmpty()) {
                JSONArray array = new JSONArray();
                Iterator it = assets.iterator();
                while (it.hasNext()) {
                    AdAsset asset = (AdAsset) it.next();
                    array.put(asset.toJson());
                    data.put(TextUtil.decode(""), array);
                }
            }
        }
        putFields(data);
        return data;
    }

    public void putExtras(Context context, JSONObject data) throws JSONException {
        data.put(TextUtil.decode(""), getType().wireName);
        data.put(TextUtil.decode(""), active);
    }

    /**
     * True only for a response other than ThreadPolicy; a null response counts as none.
     */
    public final boolean hasResponse() {
        return response != null && response != AdResponse.ThreadPolicy;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both rest only on key(), so two ads of different subclasses with
        // the same key string compare equal.
        return other == null || !(other instanceof Ad) ? false : key().equals(((Ad) other).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    public final int getTimeoutMillis() {
        // For example, 30 seconds gives 30000; timeouts above 2147483 seconds overflow int.
        return timeoutSeconds * 1000;
    }

    public final void addAsset(AdAsset asset) {
        synchronized (assets) {
            assets.add(asset);
        }
    }

    public final Collection getAssetList() {
        Collection unmodifiableCollection;
        synchronized (assets) {
            // Returns a read-only view of the live set, not a copy, so later addAsset calls show
            // through it.
            unmodifiableCollection = Collections.unmodifiableCollection(assets);
        }
        return unmodifiableCollection;
    }

    public boolean includeIds = false;
    public boolean muteHidden = false;
    public boolean clickDisabled = false;
    public boolean preload = false;
    private AdFetcher.Request request = null;

    // Names the callers use for the members above.
    public final String getKey() {
        return key();
    }

    public final String getId() {
        return key();
    }

    public final AdType getAdType() {
        return getType();
    }

    /**
     * Delegates to the subclass's buildAssets, which in each subclass here builds a new collection
     * on every call.
     */
    public final Collection getAssets() {
        return buildAssets();
    }

    public final void writeTo(Context context, JSONObject data) throws JSONException {
        putExtras(context, data);
    }

    /**
     * Created lazily on the first call and then reused. The lock here is the Ad instance, separate
     * from the one on assets.
     */
    public final synchronized AdFetcher.Request getRequest() {
        if (request == null) {
            request = new AdFetcher.Request();
        }
        return request;
    }
}
