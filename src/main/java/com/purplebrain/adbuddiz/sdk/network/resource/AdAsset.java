/*
 * Models one asset of an ad. Subclasses supply its hash, an optional URL and optional inline extra
 * text, while this class holds the owning ad, the type, the placement, the enabled flag and a map
 * of string properties. Identity rests on the hash alone, which drives equals and hashCode. toJson
 * puts all of this into one object, and Descriptor builds an asset from a JSON object instead of
 * from an ad.
 */
package com.purplebrain.adbuddiz.sdk.network.resource;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;

import text.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An asset of an ad, identified by its hash and serializable to JSON. */
public abstract class AdAsset {

    /** Ad the asset belongs to */
    public Ad provider = null;

    /** Asset type */
    public AdAssetType type = null;

    public AdResponse placement = null;

    /**
     * Maps each key to a String. A list value is stored as the text of a JSON array, so any key
     * holds either a plain string or an encoded list.
     */
    private Map properties = new HashMap();

    public boolean enabled = false;

    public AdAsset(Ad provider, AdAssetType type, boolean enabled, AdResponse placement) {
        this.provider = provider;
        this.type = type;
        this.enabled = enabled;
        this.placement = placement;
    }

    public abstract String getHash();

    public abstract boolean hasUrl();

    public abstract URL getUrl() throws MalformedURLException;

    public abstract boolean hasExtra();

    public abstract String getExtra();

    /**
     * The default key comes from the owning ad, so provider must be non-null unless a subclass
     * overrides this method, as Descriptor, AdIdResource and ZoneIdResource do.
     */
    public String getKey() {
        return provider.getKey();
    }

    public final void setProperty(String key, String value) {
        properties.put(key, value);
    }

    /**
     * The list is encoded as JSON array text, for example ["a","b"] for the strings a and b. Every
     * element must be a String, or the cast throws ClassCastException.
     */
    public final void setList(String key, List value) {
        JSONArray jsonArray = new JSONArray();
        Iterator i = value.iterator();
        while (i.hasNext()) {
            jsonArray.put((String) i.next());
        }
        String json = jsonArray.toString();
        properties.put(key, json);
    }

    public final boolean hasProperty(String key) {
        return properties.containsKey(key);
    }

    /**
     * Returns the raw stored text, which is the JSON array text for a list key, or null when the
     * key is absent.
     */
    public final String getProperty(String key) {
        return (String) properties.get(key);
    }

    /**
     * An absent key gives an empty list. Text that is not a JSON array also gives an empty list,
     * because the exception is swallowed.
     */
    public final List getList(String key) {
        List value = new ArrayList();
        String json = (String) properties.get(key);
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    String val = jsonArray.getString(i);
                    value.add(val);
                }
            } catch (JSONException e) {
                // no op
            }
        }
        return value;
    }

    /**
     * Type and placement must be non-null. After the fixed fields, the URL is written only when
     * hasUrl holds, the extra only when hasExtra holds, and last all properties go in as one
     * nested object.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), type.code);
        json.put(StringDecoder.decode(""), enabled);
        json.put(StringDecoder.decode(""), placement.code);
        json.put(StringDecoder.decode(""), getKey());
        json.put(StringDecoder.decode(""), getHash());
        if (hasUrl()) {
            try {
                json.put(StringDecoder.decode(""), getUrl());
            } catch (MalformedURLException ignored) {
            }
        }
        if (hasExtra()) {
            json.put(StringDecoder.decode(""), getExtra());
        }

        // Iterates over a copy of the map. From here on, the local named properties shadows the
        // field.
        Map p = new HashMap(properties);
        JSONObject properties = new JSONObject();
        for (Object o : p.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            properties.put((String) entry.getKey(), entry.getValue());
        }
        json.put(StringDecoder.decode(""), properties);
        return json;
    }

    @Override
    public int hashCode() {
        return this.getHash().hashCode();
    }

    /**
     * Only hashes are compared, so assets with equal hashes are equal whatever their type,
     * placement, flag or properties.
     */
    @Override
    public boolean equals(Object other) {
        if (other != null) {
            if (other == this)
                return true;
            if (other instanceof AdAsset)
                return this.getHash().equals(((AdAsset) other).getHash());
        }
        return false;
    }

    /**
     * Two required string fields become the key and the hash, two optional ones become the URL and
     * the extra, and a required nested object supplies the properties.
     */
    public static final class Descriptor extends AdAsset {

        private String title = null;
        private String digest = null;
        private boolean urlPresent = false;
        private String urlValue = null;
        private boolean extraPresent = false;
        private String extraValue = null;

        public Descriptor(Ad provider, AdAssetType type, boolean enabled, AdResponse placement, JSONObject json) throws JSONException {

            super(provider, type, enabled, placement);

            // getString throws JSONException when a required field is absent, so construction
            // fails rather than leaving the key or the hash null.
            title = json.getString(StringDecoder.decode(""));
            digest = json.getString(StringDecoder.decode(""));

            if (json.has(StringDecoder.decode(""))) {
                urlPresent = true;
                urlValue = json.getString(StringDecoder.decode(""));
            }

            if (json.has(StringDecoder.decode(""))) {
                extraPresent = true;
                extraValue = json.getString(StringDecoder.decode(""));
            }

            // Each property value is read with getString and stored through setProperty, so list
            // values stay in their encoded form.
            JSONObject jsonProperties = json.getJSONObject(StringDecoder.decode(""));
            Iterator<String> i = jsonProperties.keys();
            while (i.hasNext()) {
                String key = i.next();
                String value = jsonProperties.getString(key);
                setProperty(key, value);
            }
        }

        @Override
        public final String getKey() {
            return title;
        }

        @Override
        public final String getHash() {
            return digest;
        }

        @Override
        public final boolean hasUrl() {
            return urlPresent;
        }

        /**
         * Throws MalformedURLException when the stored text is not a valid URL. toJson and
         * getUrlString both catch it.
         */
        @Override
        public final URL getUrl() throws MalformedURLException {
            return urlValue == null ? null : new URL(urlValue);
        }

        @Override
        public final boolean hasExtra() {
            return extraPresent;
        }

        @Override
        public final String getExtra() {
            return extraValue;
        }
    }

    // Names the callers use for the property accessors above.
    public final void put(String key, String value) {
        setProperty(key, value);
    }

    public final void putString(String key, String value) {
        setProperty(key, value);
    }

    public final void setParam(String key, String value) {
        setProperty(key, value);
    }

    /**
     * This overload stores a list through setList, so the value is read back with getValues or
     * getList, not getString.
     */
    public final void putString(String key, List value) {
        setList(key, value);
    }

    public final String get(String key) {
        return getProperty(key);
    }

    public final String getString(String key) {
        return getProperty(key);
    }

    public final String getValue(String key) {
        return getProperty(key);
    }

    public final List getValues(String key) {
        return getList(key);
    }

    public final String getName() {
        return getKey();
    }

    /** True when the asset is downloaded into a cache file, false when its content is inline. */
    public final boolean isCached() {
        return hasUrl();
    }

    public final String getContent() {
        return getExtra();
    }

    /**
     * Returns null both when there is no URL and when getUrl throws, so the two cases look the
     * same to callers.
     */
    public final String getUrlString() {
        try {
            URL url = getUrl();
            return url == null ? null : url.toString();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** True when the asset's address names the given format (e.g. a file extension). */
    public final boolean hasFormat(String format) {
        String url = getUrlString();
        return url != null && format != null && url.toLowerCase().contains(format.toLowerCase());
    }
}
