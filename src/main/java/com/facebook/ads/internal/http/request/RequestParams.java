/*
 * Holds string request parameters in a private HashMap and exposes them through the raw Map
 * interface, whose methods all delegate to that map. toQueryString joins the pairs into one string
 * and URL-encodes only the values. toQueryBytes turns that string into bytes, and both read
 * whatever the map holds at call time.
 */
package com.facebook.ads.internal.http.request;

import text.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestParams implements Map {
    /**
     * Backing store. HashMap keeps no fixed iteration order, so the order of pairs in the query
     * string can vary from one call to the next.
     */
    private Map<String, String> params = new HashMap<>();

    public RequestParams() {
    }

    public RequestParams putParams(Map<? extends String, ? extends String> map) {
        this.putAll(map);
        return this;
    }

    /**
     * A separator from Strings.decode goes in front of a pair only once the builder is non-empty,
     * so the first pair has none. Keys are appended as they are. A key whose value is null is
     * written alone, with no value separator after it.
     */
    public String toQueryString() {
        StringBuilder builder = new StringBuilder();

        for(String key : this.params.keySet()) {
            if(builder.length() > 0) {
                builder.append(Strings.decode(""));
            }

            builder.append(key);
            String value = this.params.get(key);
            if(value != null) {
                builder.append(Strings.decode(""));

                try {
                    // If the charset name is unsupported, the stack trace is printed and the value
                    // is left out, but the key and its separator stay in the string.
                    builder.append(URLEncoder.encode(value, Strings.decode("")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    public String getParam(Object key) {
        return (String) params.get(key);
    }

    public String putParam(String key, String value) {
        return (String) params.put(key, value);
    }

    public String removeParam(Object key) {
        return (String) params.remove(key);
    }

    /**
     * Returns null when the charset name from Strings.decode is unsupported, so callers get null
     * rather than an exception.
     */
    public byte[] toQueryBytes() {
        byte[] bytes = null;

        try {
            bytes = this.toQueryString().getBytes(Strings.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public void clear() {
        this.params.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.params.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.params.containsValue(value);
    }

    @Override
    public Set<Map.Entry<String, String>> entrySet() {
        return this.params.entrySet();
    }

    @Override
    public Object get(Object key) {
        return this.getParam(key);
    }

    @Override
    public boolean isEmpty() {
        return this.params.isEmpty();
    }

    @Override
    public Set<String> keySet() {
        return this.params.keySet();
    }

    @Override
    public Object put(Object key, Object value) {
        // Casts both arguments to String, so a non-String key or value throws ClassCastException.
        return this.putParam((String) key, (String) value);
    }

    @Override
    public void putAll(Map map) {
        this.params.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        return this.removeParam(key);
    }

    @Override
    public int size() {
        return this.params.size();
    }

    @Override
    public Collection<String> values() {
        return this.params.values();
    }
}
