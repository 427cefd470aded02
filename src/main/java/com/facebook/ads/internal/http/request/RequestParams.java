package com.facebook.ads.internal.http.request;

import text.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestParams implements Map {
    private Map<String, String> a = new HashMap<>();

    public RequestParams() {
    }

    public RequestParams a(Map<? extends String, ? extends String> map) {
        this.putAll(map);
        return this;
    }

    public String a() {
        StringBuilder builder = new StringBuilder();

        for(String key : this.a.keySet()) {
            if(builder.length() > 0) {
                builder.append(Strings.decode(""));
            }

            builder.append(key);
            String value = this.a.get(key);
            if(value != null) {
                builder.append(Strings.decode(""));

                try {
                    builder.append(URLEncoder.encode(value, Strings.decode("")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    public String a(Object key) {
        return (String) a.get(key);
    }

    public String a(String key, String value) {
        return (String) a.put(key, value);
    }

    public String b(Object key) {
        return (String) a.remove(key);
    }

    public byte[] b() {
        byte[] bytes = null;

        try {
            bytes = this.a().getBytes(Strings.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public void clear() {
        this.a.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.a.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.a.containsValue(value);
    }

    @Override
    public Set<Map.Entry<String, String>> entrySet() {
        return this.a.entrySet();
    }

    @Override
    public Object get(Object key) {
        return this.a(key);
    }

    @Override
    public boolean isEmpty() {
        return this.a.isEmpty();
    }

    @Override
    public Set<String> keySet() {
        return this.a.keySet();
    }

    @Override
    public Object put(Object key, Object value) {
        return this.a((String) key, (String) value);
    }

    @Override
    public void putAll(Map map) {
        this.a.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        return this.b(key);
    }

    @Override
    public int size() {
        return this.a.size();
    }

    @Override
    public Collection<String> values() {
        return this.a.values();
    }
}
