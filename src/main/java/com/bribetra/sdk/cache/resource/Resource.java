/*
 * Models a cached ad resource that has a subclass-defined key, an optional URL, optional extra
 * text and a map of string values. Lists are stored in that same map as JSON array text. Equality
 * and hashing depend only on getKey, so resources of different subclasses with the same key count
 * as the same. toJson writes the config name, cached flag, source, key, any URL and extra, and the
 * value map. The nested JsonResource builds a resource back from a JSON object and reads its
 * source, key, URL and extra from that object.
 */
package com.bribetra.sdk.cache.resource;

import com.bribetra.sdk.cache.ad.resource.ResourceType;
import com.bribetra.sdk.data.ad.AdCacheEntry;

import text.textutil;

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

public abstract class Resource {

    public ResourceType config = null;
    public AdCacheEntry network = null;
    /**
     * Holds every stored value. List values live here as JSON array text written by setValues and
     * read by getList, so lists and plain strings share one key space and a setValue call can
     * replace a list.
     */
    private Map<String, String> values = new HashMap<>();
    public boolean cached = false;

    public Resource(AdCacheEntry network, ResourceType config, boolean cached) {
        this.network = network;
        this.config = config;
        this.cached = cached;
    }

    public abstract String getKey();

    public final String getValue(String key) {
        return this.values.get(key);
    }

    public final void setValue(String key, String value) {
        this.values.put(key, value);
    }

    /**
     * Encodes the list as JSON array text: the list a, b is stored as the string ["a","b"]. Any
     * value already stored under the key is replaced.
     */
    public final void setValues(String key, List<String> value) {
        JSONArray array = new JSONArray();
        for (String val:value) {
            array.put(val);
        }
        this.values.put(key, array.toString());
    }

    public final List<String> getList(String key) {
        List<String> list = new ArrayList<>();
        String str = this.values.get(key);
        // A missing key gives an empty list. Text that fails to parse as a JSON array of strings
        // stops the loop at the failure, and the method returns the entries read before it.
        if (str != null) {
            try {
                JSONArray array = new JSONArray(str);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException err) {
            }
        }
        return list;
    }

    public abstract boolean hasUrl();

    public abstract URL getUrl() throws MalformedURLException;

    public abstract boolean hasExtra();

    public abstract String getExtra();

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (obj == this) {
                result = true;
            } else if (obj instanceof Resource) {
                Resource other = (Resource)obj;
                // Two resources are equal when their keys match, whatever their subclass. hashCode
                // hashes the same key, so the two methods agree.
                result = this.getKey().equals(other.getKey());
            }
        }
        return result;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(textutil.decode(""), this.config.name);
        json.put(textutil.decode(""), this.cached);
        json.put(textutil.decode(""), this.getSource());
        json.put(textutil.decode(""), this.getKey());
        // A URL that fails to build is left out, and the rest of the object is still returned.
        if (this.hasUrl()) {
            try {
                json.put(textutil.decode(""), this.getUrl());
            } catch (MalformedURLException err) {
            }
        }
        if (this.hasExtra()) {
            json.put(textutil.decode(""), this.getExtra());
        }
        // Iterates over a copy, so the output holds the values as they were at this point.
        Map<String, String> values = new HashMap<>(this.values);
        JSONObject value = new JSONObject();
        for (Map.Entry<String, String> pair:values.entrySet()) {
            value.put(pair.getKey(), pair.getValue());
        }
        json.put(textutil.decode(""), value);
        return json;
    }

    public String getSource() { return this.network.source; }

    @Override
    public int hashCode() { return this.getKey().hashCode(); }

    /**
     * Builds a resource from a JSON object instead of deriving its fields. Source, key, URL, extra
     * and values all come from the object, and getSource is overridden to match.
     */
    private static final class JsonResource extends Resource {

        private String source = null;
        private String key = null;
        private boolean urlEnabled = false;
        private String url = null;
        private boolean extraEnabled = false;
        private String extra = null;

        public JsonResource(AdCacheEntry network, ResourceType config, boolean cached, JSONObject json) throws JSONException {
            super(network, config, cached);
            this.source = json.getString(textutil.decode(""));
            this.key = json.getString(textutil.decode(""));
            // URL and extra are optional, and each sets its enabled flag only when present. A
            // missing source, key or values object throws JSONException from the constructor.
            if (json.has(textutil.decode(""))) {
                this.urlEnabled = true;
                this.url = json.getString(textutil.decode(""));
            }
            if (json.has(textutil.decode(""))) {
                this.extraEnabled = true;
                this.extra = json.getString(textutil.decode(""));
            }
            JSONObject values = json.getJSONObject(textutil.decode(""));
            Iterator<String> keys = values.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                this.setValue(key, values.getString(key));
            }
        }

        @Override
        public final String getKey() {
            return this.key;
        }

        @Override
        public final boolean hasUrl() {
            return this.urlEnabled;
        }

        @Override
        public final URL getUrl() throws MalformedURLException {
            // Null when the URL entry was absent. Otherwise the stored text is parsed on every
            // call, so a malformed URL only shows up here.
            URL result = null;
            if (this.url != null) {
                result = new URL(this.url);
            }
            return result;
        }

        @Override
        public final boolean hasExtra() {
            return this.extraEnabled;
        }

        @Override
        public final String getExtra() {
            return this.extra;
        }

        @Override
        public final String getSource() {
            return this.source;
        }
    }
}
