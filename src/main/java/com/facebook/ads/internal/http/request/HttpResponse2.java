package com.facebook.ads.internal.http.request;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

// A response: status code, url, headers and body.
public class HttpResponse2 {
    private int a = -1;
    private String b;
    private Map<String, List<String>> c;
    private final byte[] d;

    public HttpResponse2(HttpURLConnection conn, byte[] body) {
        this.d = body;
        try {
            this.a = conn.getResponseCode();
            this.b = conn.getURL().toString();
            this.c = conn.getHeaderFields();
        } catch (Exception ignored) {
        }
    }

    public int a() {
        return a;
    }

    public String b() {
        return b;
    }

    public Map<String, List<String>> c() {
        return c;
    }

    public byte[] d() {
        return d;
    }

    public String e() {
        if (d == null) {
            return null;
        }
        try {
            return new String(d, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
